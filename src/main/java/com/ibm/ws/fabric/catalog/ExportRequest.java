package com.ibm.ws.fabric.catalog;

import java.util.Set;

/**
 * A request to export data from the catalog.
 */
public class ExportRequest {

    public enum Type {
        SEMANTIC_CONTENT, TRANSLATABLE_CONTENT
    };

    private final Type _type;
    private String _projectId;
    /**
     * Null means no namespace selection. The set is stored as given, not copied.
     */
    private Set<String> _namespaces;

    public ExportRequest(Type type) {
        // This is checked only when assertions are enabled. Otherwise a null type is stored as is.
        assert type != null;
        _type = type;
    }

    /**
     * @return Type of export requested.
     */
    public Type getExportType() {
        return _type;
    }

    public void setProjectId(String projectId) {
        _projectId = projectId;
    }

    /**
     * @return the id of the project to export
     */
    public String getProjectId() {
        return _projectId;
    }

    /**
     * Sets which namespaces to export.
     * 
     * @param namespaces
     *        the URIs of the namespaces to export, or null
     */
    public void setSelectedNamespaces(Set<String> namespaces) {
        _namespaces = namespaces;
    }

    /**
     * Returns which namespaces to export.
     * 
     * @return the URIs of the namespaces to export, or null.
     */
    public Set<String> getSelectedNamespaces() {
        return _namespaces;
    }

}

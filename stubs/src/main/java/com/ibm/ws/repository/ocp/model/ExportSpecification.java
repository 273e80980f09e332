// Stand-in for the repository's export specification: what form an export takes.
package com.ibm.ws.repository.ocp.model;

public abstract class ExportSpecification {

    public enum ExportType {
        RDF_XML_ABBREV, RESOURCE_BUNDLE
    }

    private final ExportType _exportType;

    protected ExportSpecification(ExportType exportType) {
        _exportType = exportType;
    }

    public ExportType getExportType() {
        return _exportType;
    }
}

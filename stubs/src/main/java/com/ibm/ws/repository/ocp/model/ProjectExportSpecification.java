// Stand-in for the repository's export of one project, limited to the given namespaces unless
// they are null.
package com.ibm.ws.repository.ocp.model;

import com.galvofen.wsf.support.uri.CUri;

import java.net.URI;
import java.util.Set;

public class ProjectExportSpecification extends ExportSpecification {

    private final CUri _project;
    private final Set<URI> _namespaces;

    public ProjectExportSpecification(CUri project, Set<URI> namespaces, ExportType exportType) {
        super(exportType);
        _project = project;
        _namespaces = namespaces;
    }

    public CUri getProject() {
        return _project;
    }

    public Set<URI> getNamespaces() {
        return _namespaces;
    }
}

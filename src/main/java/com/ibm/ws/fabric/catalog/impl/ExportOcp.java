/*
 * Turns an ExportRequest into an ExportedOcp. It maps the request's fields into a
 * ProjectExportSpecification and writes a content pack into an in-memory byte buffer, reading from
 * the catalog store's governance model and triple stores. exportOcp first converts the namespace
 * strings to URIs and the request type to an output format, then builds the specification and runs
 * the export. A ContentExportException is rethrown as ExportException.
 */
package com.ibm.ws.fabric.catalog.impl;

import com.ibm.ws.fabric.catalog.ExportException;
import com.ibm.ws.fabric.catalog.ExportRequest;
import com.ibm.ws.fabric.catalog.ExportedOcp;
import com.ibm.ws.repository.ocp.ContentExportException;
import com.ibm.ws.repository.ocp.ContentPackAccess;
import com.ibm.ws.repository.ocp.model.ExportSpecification;
import com.ibm.ws.repository.ocp.model.ProjectExportSpecification;
import com.galvofen.fabric.catalogstore.ICatalogStore;
import com.galvofen.wsf.support.uri.CUri;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Helper class for exporting 
 */
class ExportOcp {
    private final ICatalogStore _catalogStore;

    ExportOcp(ICatalogStore catalogStore) {
        _catalogStore = catalogStore;
    }

    ExportedOcp exportOcp(ExportRequest request) {
        String projectId = request.getProjectId();
        // Both mappings run before the try block, so a malformed namespace makes URI.create throw
        // IllegalArgumentException directly rather than an ExportException.
        Set<URI> includedNamespaces = mapToLegacyNamespaces(request.getSelectedNamespaces());
        ExportSpecification.ExportType exportType = mapToLegacyExportType(request.getExportType());
        try {
            ProjectExportSpecification exportSpec = new ProjectExportSpecification(CUri.create(projectId), includedNamespaces, exportType);
            ContentPackAccess cpa = new ContentPackAccess(_catalogStore.getGovernanceModelStore(), _catalogStore.getGovernanceTripleStore());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            cpa.exportContentPack(baos, exportSpec);
            return new ExportedOcp(baos);
        } catch (ContentExportException cee) {
            throw new ExportException(cee);
        }
    }

    private Set<URI> mapToLegacyNamespaces(Set<String> selectedNamespaces) {
        Set<URI> includedNamespaces;
        // A null selection stays null rather than becoming an empty set, so null and an empty
        // selection reach the specification as different values.
        if (selectedNamespaces == null) {
            includedNamespaces = null;
        } else {
            // LinkedHashSet keeps the caller's iteration order and drops duplicate URIs.
            includedNamespaces = new LinkedHashSet<URI>();
            for (String ns : selectedNamespaces) {
                includedNamespaces.add(URI.create(ns));
            }
        }
        return includedNamespaces;
    }

    private ExportSpecification.ExportType mapToLegacyExportType(ExportRequest.Type exportType) {
        // Only TRANSLATABLE_CONTENT selects resource bundle output; SEMANTIC_CONTENT and a null
        // type both fall through to RDF/XML, because equals is called on the constant.
        if (ExportRequest.Type.TRANSLATABLE_CONTENT.equals(exportType)) {
            return ExportSpecification.ExportType.RESOURCE_BUNDLE;
        } else {
            return ExportSpecification.ExportType.RDF_XML_ABBREV;
        }
    }

}

/*
 * Implements FabricCatalog by delegating each operation to one ICatalogStore. Import and export go
 * through a fresh ImportOp or ExportOcp helper, governance access and federation settings go
 * straight to the store, and filter checks go to InternalProjectsAndNamespaces. Instances come
 * from three factories: a cache keyed by source name that builds its store through RepositoryCons,
 * a JUnitCons-built store over given document and triple stores, and a plain wrapper around an
 * existing store. Only the first factory caches.
 */
package com.ibm.ws.fabric.catalog.impl;

import com.ibm.ws.fabric.catalog.ExportException;
import com.ibm.ws.fabric.catalog.ExportRequest;
import com.ibm.ws.fabric.catalog.ExportedOcp;
import com.ibm.ws.fabric.catalog.FabricCatalog;
import com.ibm.ws.fabric.catalog.ImportException;
import com.ibm.ws.fabric.catalog.IncomingOcp;
import com.ibm.ws.repository.ocp.InternalProjectsAndNamespaces;
import com.galvofen.fabric.catalogstore.GovernanceAccess;
import com.galvofen.fabric.catalogstore.ICatalogStore;
import com.galvofen.framework.triples.TripleStore;
import com.galvofen.wsf.modelstore.DocumentAccess;
import com.galvofen.wsf.support.uri.CUri;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Implements FabricCatalog.
 */
public class FabricCatalogImpl extends FabricCatalog {
    /**
     * Keys are held weakly, so an entry may be dropped once nothing else references its key
     * string, and a later lookup then builds a new catalog and store.
     */
    private static final Map<String, FabricCatalogImpl> INSTANCES = new WeakHashMap<String, FabricCatalogImpl>();

    public static FabricCatalogImpl getInstance(String sourceName) {
        // Lookup and creation run under the map lock, so concurrent callers for the same name
        // share one instance, while other callers wait during the repository bootstrap that
        // RepositoryCons performs.
        synchronized (INSTANCES) {
            FabricCatalogImpl existing = INSTANCES.get(sourceName);
            if (existing == null) {
                RepositoryCons constructor = new RepositoryCons(sourceName);
                ICatalogStore catalogStore = constructor.getInstance();
                existing = new FabricCatalogImpl(catalogStore);
                INSTANCES.put(sourceName, existing);
            }
            return existing;
        }
    }

    public static FabricCatalogImpl newInstance(DocumentAccess docAccess, TripleStore tripleStore, boolean enableFederation) {
        return new FabricCatalogImpl(new JUnitCons(docAccess, tripleStore, enableFederation).getInstance());
    }

    /**
     * Not cached: each call wraps the given store in a new instance.
     */
    public static FabricCatalogImpl getInstance(ICatalogStore catalogStore) {
        return new FabricCatalogImpl(catalogStore);
    }

    private final ICatalogStore _catalogStore;

    private FabricCatalogImpl(ICatalogStore catalogStore) {
        _catalogStore = catalogStore;
    }

    public void importOcp(IncomingOcp ocp) throws ImportException {
        new ImportOp(catalogStore()).importOcp(ocp);
    }

    public ExportedOcp exportOcp(ExportRequest request) throws ExportException {
        return new ExportOcp(catalogStore()).exportOcp(request);
    }

    public boolean shouldFilterProject(String projectId) {
        return InternalProjectsAndNamespaces.shouldFilterProject(CUri.create(projectId));
    }

    public boolean shouldFilterNamespace(String namespaceId) {
        return InternalProjectsAndNamespaces.shouldFilterNamespace(CUri.create(namespaceId));
    }

    public GovernanceAccess getGovernanceAccess() {
        return catalogStore().getGovernanceAccess();
    }

    public void setFederationEnabled(boolean ldapEnabled, boolean vmmEnabled) {
        catalogStore().setFederationEnabled(ldapEnabled, vmmEnabled);
    }

    final ICatalogStore catalogStore() {
        synchronized (this) {
            // getInstance(ICatalogStore) can pass a null store, so the failure surfaces here as
            // IllegalStateException on first use rather than at construction.
            if (_catalogStore == null) {
                throw new IllegalStateException("Not initialized yet.");
            }
            return _catalogStore;
        }
    }

}

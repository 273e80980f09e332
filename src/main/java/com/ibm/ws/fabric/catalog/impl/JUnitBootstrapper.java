package com.ibm.ws.fabric.catalog.impl;

import com.ibm.ws.repository.ocp.bootstrap.ContentPackBootstrapper;

import java.util.List;

/**
 * A Spring-configurable class that loads content packs into the catalog store of a FabricCatalogImpl.
 */
public class JUnitBootstrapper {

    /**
     * Both setters must be called before loadContentPacks. A missing catalog gives a
     * NullPointerException.
     */
    private FabricCatalogImpl _catalogImpl;
    private List _contentPacks;

    public void setFabricCatalog(FabricCatalogImpl catalogImpl) {
        _catalogImpl = catalogImpl;
    }

    /**
     * 
     * @param contentPackUsages
     *        a list of ContentPackUsage objects.
     */
    public void setContentPacks(List contentPackUsages) {
        _contentPacks = contentPackUsages;
    }

    public void loadContentPacks() {
        ContentPackBootstrapper cpb = new ContentPackBootstrapper();
        // catalogStore() throws IllegalStateException if the catalog holds a null store.
        cpb.setDocumentAccess(_catalogImpl.catalogStore().getGovernanceModelStore());
        cpb.setTripleStore(_catalogImpl.catalogStore().getGovernanceTripleStore());
        cpb.setContentPacks(_contentPacks);
        cpb.loadContentPacks();
    }

}

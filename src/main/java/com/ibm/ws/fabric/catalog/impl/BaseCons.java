/*
 * Builds an ICatalogStore from a document store and a triple store through
 * CatalogstoreSubsystemFactory, for use by RepositoryCons and JUnitCons. The factory gets all
 * three settings before getObject is called, and its result is cast to ICatalogStore.
 */
package com.ibm.ws.fabric.catalog.impl;

import com.galvofen.fabric.catalogstore.ICatalogStore;
import com.galvofen.fabric.catalogstore.spring.CatalogstoreSubsystemFactory;
import com.galvofen.framework.triples.TripleStore;
import com.galvofen.wsf.modelstore.DocumentAccess;

class BaseCons {

    final ICatalogStore createCatalogStore(DocumentAccess documentAccess,
            TripleStore tripleStore, boolean enableFederation) {
        CatalogstoreSubsystemFactory factory = new CatalogstoreSubsystemFactory();
        factory.setEnableFederation(enableFederation);
        factory.setModelStore(documentAccess);
        factory.setTripleStore(tripleStore);
        return (ICatalogStore) factory.getObject();
    }
}

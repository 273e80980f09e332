package com.ibm.ws.fabric.catalog.impl;

import com.galvofen.fabric.catalogstore.ICatalogStore;
import com.galvofen.framework.triples.TripleStore;
import com.galvofen.wsf.modelstore.DocumentAccess;

/**
 * Instances of this class compute the ICatalogStore object used by FabricCatalogImpl objects created via the
 * {@link FabricCatalogImpl#newInstance(DocumentAccess, TripleStore, boolean)} method.
 */
class JUnitCons extends BaseCons {

    private final ICatalogStore _catalogStore;

    JUnitCons(DocumentAccess documentAccess, TripleStore tripleStore, boolean enableFederation) {
        // The store is built once, eagerly. Every getInstance call on this object returns that
        // same store.
        _catalogStore = createCatalogStore(documentAccess, tripleStore, enableFederation);
    }

    ICatalogStore getInstance() {
        return _catalogStore;
    }

}

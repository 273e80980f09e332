/*
 * Checks an incoming content pack against the catalog store's runtime triple store and wraps the
 * validator's true or false result in a ConsistencyReport.
 */
package com.ibm.ws.fabric.catalog.impl;

import com.ibm.ws.fabric.catalog.ConsistencyReport;
import com.ibm.ws.fabric.catalog.IncomingOcp;
import com.ibm.ws.repository.ocp.ContentPackValidator;
import com.galvofen.fabric.catalogstore.ICatalogStore;

class ValidateOp {
    
    private final ICatalogStore _catalogStore;

    ValidateOp(ICatalogStore catalogStore) {
        _catalogStore = catalogStore;
    }

    ConsistencyReport validateOcpDataInCatalog(IncomingOcp ocp) {
        // A new validator is built on each call, so it uses whatever runtime triple store the
        // catalog store returns at that moment.
        ContentPackValidator validator = new ContentPackValidator(_catalogStore.getRuntimeTripleStore());
        return new ConsistencyReportImpl(validator.validateContentPack(ocp.getContentStream()));
    }

    /**
     * Inner (non-static) class, so each report keeps a reference to the ValidateOp that created
     * it.
     */
    class ConsistencyReportImpl implements ConsistencyReport {
        
        boolean _validCatalog;
        
        ConsistencyReportImpl(boolean validCatalog) {
            _validCatalog = validCatalog;
        }

        @Override
        public boolean isCatalogValid() {
            return _validCatalog;
        }
        
    }
}

/*
 * Applies an incoming OCP's bytes to the catalog store's governance model and triple stores using
 * the current release migration. The work is handed to ThreadingUtils.runWithContextLoader
 * together with FabricCatalog's class loader. A ContentImportException is logged as a warning and
 * rethrown as ImportException, which carries the summary message and the detailed error messages.
 */
package com.ibm.ws.fabric.catalog.impl;

import com.ibm.ws.catalog.migration.ReleaseMigration;
import com.ibm.ws.fabric.catalog.FabricCatalog;
import com.ibm.ws.fabric.catalog.ImportException;
import com.ibm.ws.fabric.catalog.IncomingOcp;
import com.ibm.ws.repository.ocp.ContentImportException;
import com.ibm.ws.repository.ocp.ContentPackAccess;
import com.galvofen.fabric.catalogstore.ICatalogStore;

import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper class for importing OCPs
 */
class ImportOp {

    private final ICatalogStore _catalogStore;

    ImportOp(ICatalogStore catalogStore) {
        _catalogStore = catalogStore;
    }

    private void importOcpInternal(IncomingOcp ocp) {
        try {
            ContentPackAccess cpa = new ContentPackAccess(_catalogStore.getGovernanceModelStore(), _catalogStore.getGovernanceTripleStore());
            cpa.applyContentPackage(ocp.getContentStream(), ReleaseMigration.getCurrentMigration());
        } catch (ContentImportException e) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, "Problem importing", e);
            throw new ImportException(e.getMessage(), e.getErrorMessages());
        }
    }

    void importOcp(final IncomingOcp ocp) {
        try {
            ThreadingUtils.runWithContextLoader(FabricCatalog.class.getClassLoader(), new Callable<Void>() {
                public Void call() throws Exception {
                    importOcpInternal(ocp);
                    return null;
                }
            });
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Developer assumption violated.", e);
        }
    }

}

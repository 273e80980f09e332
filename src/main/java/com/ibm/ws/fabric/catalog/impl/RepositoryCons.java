/*
 * Builds the ICatalogStore for a named repository. It first obtains the bootstrapped
 * RepositoryInstance, passing a 60-second wait. It then tries the Derby table compression on the
 * repository's data source. Finally it creates the store from the repository's document and triple
 * stores, with federation off. Store creation runs through ThreadingUtils.runWithContextLoader
 * with FabricCatalog's class loader, and any exception from it is wrapped in RuntimeException. The
 * data source is looked up in the Eclipse extension registry.
 */
package com.ibm.ws.fabric.catalog.impl;

import com.ibm.tyto.perf.UpdateIndexStats;
import com.ibm.ws.fabric.catalog.FabricCatalog;
import com.ibm.ws.repository.IRepositoryDataSource;
import com.ibm.ws.repository.impl.RepositoryInstance;
import com.ibm.ws.repository.osgi.RepositoryUtil;
import com.galvofen.fabric.catalogstore.ICatalogStore;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Instances of this class compute the {@link ICatalogStore} object used FabricCatalogImpl objects created via the
 * {@link FabricCatalogImpl#getInstance(String)} method.
 */
class RepositoryCons extends BaseCons {

    private final ICatalogStore _catalogStore;

    RepositoryCons(String sourceName) {
        RepositoryInstance repository = RepositoryUtil.getBootstrappedRepository(sourceName, TimeUnit.SECONDS.toMillis(60));
        // Runs after the bootstrap and before the store is built; a failure here is swallowed and
        // does not stop construction.
        optimize(sourceName);
        _catalogStore = createCatalogStore(repository);
    }

    private ICatalogStore createCatalogStore(final RepositoryInstance repository) {
        try {
            return ThreadingUtils.runWithContextLoader(FabricCatalog.class.getClassLoader(), new Callable<ICatalogStore>() {
                public ICatalogStore call() throws Exception {
                    return createCatalogStore(repository.getDocumentAccess(), repository.getTripleStore(), false);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    ICatalogStore getInstance() {
        return _catalogStore;
    }

    private void optimize(String sourceName) {
        // This also catches the NullPointerException raised when lookupDataSource returns null or
        // the extension point is not registered.
        try {
        final IRepositoryDataSource ds = lookupDataSource(sourceName);
        UpdateIndexStats.update(ds.getDataSource());
        } catch (Exception e) {
            // No repositoryDataSource found, so we can't optimize it.
        }
    }

    /*
     * Look up the extension for the repository datasource, if any.
     */
    private IRepositoryDataSource lookupDataSource(String name) throws Exception {
        final IExtensionRegistry registry = Platform.getExtensionRegistry();

        // Get a handle to the extension point for repositoryDataSources:
        final IExtensionPoint extensionPoint = registry
                .getExtensionPoint("com.ibm.ws.repository.repositoryDataSource");

        // Extensions and their elements are scanned in registry order, and the first element named
        // datasource has its class attribute instantiated and cast, so a class that does not
        // implement IRepositoryDataSource fails with ClassCastException.
        for (IExtension ext : extensionPoint.getExtensions()) {
            // The first datasource element found is used.
            for (IConfigurationElement c : ext.getConfigurationElements()) {
                if ("datasource".equals(c.getName())) {
                    return (IRepositoryDataSource) c
                            .createExecutableExtension("class");
                }
            }
        }
        // Reached when no extension declares a datasource element; the caller then fails on the
        // null and skips the compression.
        return null;
    }
}

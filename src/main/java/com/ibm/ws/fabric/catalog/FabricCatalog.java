package com.ibm.ws.fabric.catalog;

import com.ibm.ws.fabric.catalog.impl.FabricCatalogImpl;
import com.galvofen.fabric.catalogstore.GovernanceAccess;

/**
 * Interface to the metadata repository.
 */
public abstract class FabricCatalog {

    /**
     * Delegates to FabricCatalogImpl, which caches one catalog per source name. Repeated calls
     * with the same name return the same object while it stays cached. The first call may block
     * while the repository is bootstrapped and its store is built.
     */
    public static FabricCatalog getInstance(String sourceName) {
        return FabricCatalogImpl.getInstance(sourceName);
    }

    /**
     * Imports model data into the metadata repository.
     */
    public abstract void importOcp(IncomingOcp ocp) throws ImportException;

    /**
     * Exports model data from the metadata repository.
     */
    public abstract ExportedOcp exportOcp(ExportRequest request) throws ExportException;

    /**
     * Indicates whether instances in a project should be filtered out.
     */
    public abstract boolean shouldFilterProject(String projectId);

    /**
     * Indicates whether instances in a namespace should be filtered out.
     */
    public abstract boolean shouldFilterNamespace(String namespaceId);

    public abstract GovernanceAccess getGovernanceAccess();

    /**
     * Sets whether user information is federated from LDAP and from VMM.
     * 
     * @param isLdapEnabled
     *        whether LDAP federation is enabled.
     * @param isVmmEnabled
     *        whether VMM federation is enabled.
     */
    public abstract void setFederationEnabled(boolean isLdapEnabled, boolean isVmmEnabled);
}

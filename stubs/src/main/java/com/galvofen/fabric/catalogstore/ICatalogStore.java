// Stand-in for the catalog store interface: only the members the catalog calls.
package com.galvofen.fabric.catalogstore;

import com.galvofen.framework.triples.TripleStore;
import com.galvofen.wsf.modelstore.DocumentAccess;

public interface ICatalogStore {

    DocumentAccess getGovernanceModelStore();

    TripleStore getGovernanceTripleStore();

    GovernanceAccess getGovernanceAccess();

    void setFederationEnabled(boolean ldapEnabled, boolean vmmEnabled);
}

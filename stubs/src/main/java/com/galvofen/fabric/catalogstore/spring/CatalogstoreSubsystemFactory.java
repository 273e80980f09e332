// Stand-in for the catalog store factory: builds a catalog store over the given stores. User
// federation is a sign-in service, so its flags are recorded, not performed.
package com.galvofen.fabric.catalogstore.spring;

import com.galvofen.fabric.catalogstore.GovernanceAccess;
import com.galvofen.fabric.catalogstore.ICatalogStore;
import com.galvofen.framework.triples.TripleStore;
import com.galvofen.wsf.modelstore.DocumentAccess;

public class CatalogstoreSubsystemFactory {

    private DocumentAccess _modelStore;
    private TripleStore _tripleStore;
    private boolean _enableFederation;

    public void setModelStore(DocumentAccess modelStore) {
        _modelStore = modelStore;
    }

    public void setTripleStore(TripleStore tripleStore) {
        _tripleStore = tripleStore;
    }

    public void setEnableFederation(boolean enableFederation) {
        _enableFederation = enableFederation;
    }

    public Object getObject() {
        CatalogStore store = new CatalogStore(_modelStore, _tripleStore);
        store.setFederationEnabled(_enableFederation, _enableFederation);
        return store;
    }

    public static class CatalogStore implements ICatalogStore {

        private final DocumentAccess _modelStore;
        private final TripleStore _tripleStore;
        private final GovernanceAccess _governanceAccess = new GovernanceAccess();
        private boolean _ldapEnabled;
        private boolean _vmmEnabled;

        CatalogStore(DocumentAccess modelStore, TripleStore tripleStore) {
            _modelStore = modelStore;
            _tripleStore = tripleStore;
        }

        public DocumentAccess getGovernanceModelStore() {
            return _modelStore;
        }

        public TripleStore getGovernanceTripleStore() {
            return _tripleStore;
        }

        public GovernanceAccess getGovernanceAccess() {
            return _governanceAccess;
        }

        public void setFederationEnabled(boolean ldapEnabled, boolean vmmEnabled) {
            _ldapEnabled = ldapEnabled;
            _vmmEnabled = vmmEnabled;
        }

        public boolean isLdapEnabled() {
            return _ldapEnabled;
        }

        public boolean isVmmEnabled() {
            return _vmmEnabled;
        }
    }
}

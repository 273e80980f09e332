// Stand-in for a bootstrapped repository: a document access and a triple store on a DataSource.
package com.ibm.ws.repository.impl;

import com.galvofen.framework.triples.TripleStore;
import com.galvofen.wsf.modelstore.DocumentAccess;

import javax.sql.DataSource;

public class RepositoryInstance {

    private final DocumentAccess _documentAccess = new DocumentAccess();
    private final TripleStore _tripleStore;

    public RepositoryInstance(DataSource dataSource) {
        _tripleStore = new TripleStore(dataSource);
    }

    public DocumentAccess getDocumentAccess() {
        return _documentAccess;
    }

    public TripleStore getTripleStore() {
        return _tripleStore;
    }
}

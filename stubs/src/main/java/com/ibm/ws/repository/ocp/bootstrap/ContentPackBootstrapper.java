// Stand-in for the repository's bootstrapper: applies each used content pack, in list order, with
// the current release migration.
package com.ibm.ws.repository.ocp.bootstrap;

import com.galvofen.framework.triples.TripleStore;
import com.galvofen.wsf.modelstore.DocumentAccess;
import com.ibm.ws.catalog.migration.ReleaseMigration;
import com.ibm.ws.repository.ocp.ContentImportException;
import com.ibm.ws.repository.ocp.ContentPackAccess;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ContentPackBootstrapper {

    private DocumentAccess _documentAccess;
    private TripleStore _tripleStore;
    private List<?> _contentPacks;

    public void setDocumentAccess(DocumentAccess documentAccess) {
        _documentAccess = documentAccess;
    }

    public void setTripleStore(TripleStore tripleStore) {
        _tripleStore = tripleStore;
    }

    public void setContentPacks(List<?> contentPacks) {
        _contentPacks = contentPacks;
    }

    public void loadContentPacks() {
        ContentPackAccess access = new ContentPackAccess(_documentAccess, _tripleStore);
        for (Object usage : _contentPacks) {
            String name = ((ContentPackUsage) usage).getResource();
            try (InputStream in = ContentPackBootstrapper.class.getClassLoader().getResourceAsStream(name)) {
                if (in == null) {
                    throw new FileNotFoundException(name);
                }
                access.applyContentPackage(in, ReleaseMigration.getCurrentMigration());
            } catch (IOException | ContentImportException e) {
                throw new IllegalStateException("Content pack " + name + " could not be loaded.", e);
            }
        }
    }
}

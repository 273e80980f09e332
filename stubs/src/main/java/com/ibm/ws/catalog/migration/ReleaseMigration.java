// Stand-in for the current release's migration: OWL 1's owl:DataRange becomes rdfs:Datatype.
package com.ibm.ws.catalog.migration;

import com.ibm.ws.repository.ontology.migration.support.VersionEmissary;

import java.util.List;

import org.apache.jena.vocabulary.OWL;
import org.apache.jena.vocabulary.RDFS;

public final class ReleaseMigration {

    private static final List<VersionEmissary> CURRENT =
            List.of(new VersionEmissary(OWL.DataRange.getURI(), RDFS.Datatype.getURI()));

    private ReleaseMigration() {
    }

    public static List<VersionEmissary> getCurrentMigration() {
        return CURRENT;
    }
}

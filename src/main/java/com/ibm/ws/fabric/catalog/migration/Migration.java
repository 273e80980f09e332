/*
 * Implements IMigrator by handing back the catalog's current release migration steps, delegating
 * entirely to ReleaseMigration.
 */
package com.ibm.ws.fabric.catalog.migration;

import com.ibm.ws.catalog.migration.ReleaseMigration;
import com.ibm.ws.repository.IMigrator;
import com.ibm.ws.repository.ontology.migration.support.VersionEmissary;

import java.util.List;

public class Migration implements IMigrator {

    @Override
    public List<VersionEmissary> getMigrators() {
        // Returns the list as ReleaseMigration provides it, with no filtering or wrapping.
        return ReleaseMigration.getCurrentMigration();
    }

}

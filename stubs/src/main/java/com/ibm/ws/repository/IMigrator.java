// Stand-in for the repository's migrator plug-in type.
package com.ibm.ws.repository;

import com.ibm.ws.repository.ontology.migration.support.VersionEmissary;

import java.util.List;

public interface IMigrator {

    List<VersionEmissary> getMigrators();
}

// Stand-in for the repository's datasource extension: an embedded in-memory Derby database.
package com.ibm.ws.repository;

import javax.sql.DataSource;

import org.apache.derby.jdbc.EmbeddedDataSource;

public class DerbyRepositoryDataSource implements IRepositoryDataSource {

    public DataSource getDataSource() {
        EmbeddedDataSource dataSource = new EmbeddedDataSource();
        dataSource.setDatabaseName("memory:repository");
        dataSource.setCreateDatabase("create");
        return dataSource;
    }
}

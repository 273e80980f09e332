// Stand-in for the repository's datasource extension type.
package com.ibm.ws.repository;

import javax.sql.DataSource;

public interface IRepositoryDataSource {

    DataSource getDataSource();
}

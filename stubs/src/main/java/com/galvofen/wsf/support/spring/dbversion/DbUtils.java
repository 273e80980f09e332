// Stand-in for the framework's database helpers: the type from the database product name.
package com.galvofen.wsf.support.spring.dbversion;

import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;

public final class DbUtils {

    private DbUtils() {
    }

    public static DatabaseTypeEnum detectDatabaseType(JdbcTemplate template) {
        String product = template.execute((ConnectionCallback<String>) con -> con.getMetaData().getDatabaseProductName());
        return "Apache Derby".equals(product) ? DatabaseTypeEnum.DERBY : DatabaseTypeEnum.OTHER;
    }
}

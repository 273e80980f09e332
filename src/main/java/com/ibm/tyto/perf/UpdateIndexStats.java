/*
 * Compresses the APP.W_STATEMENT table through Derby's SYSCS_UTIL.SYSCS_COMPRESS_TABLE system
 * procedure, but only when the database behind a JdbcTemplate or DataSource is detected as Derby.
 * For any other database type it does nothing. A shared, stateless creator prepares the CALL with
 * its three parameters, and a shared callback executes it and returns null. JdbcTemplate.execute
 * pairs the two and handles the connection.
 */
package com.ibm.tyto.perf;

import com.galvofen.wsf.support.spring.dbversion.DatabaseTypeEnum;
import com.galvofen.wsf.support.spring.dbversion.DbUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.jdbc.core.CallableStatementCallback;
import org.springframework.jdbc.core.CallableStatementCreator;
import org.springframework.jdbc.core.JdbcTemplate;

public final class UpdateIndexStats {

	// Static utility class
	private UpdateIndexStats() {
		// NO-OP.
	}

	private static final class Compacter implements CallableStatementCreator {

		final String proc = "CALL SYSCS_UTIL.SYSCS_COMPRESS_TABLE(?, ?, ?)";

		public CallableStatement createCallableStatement(Connection con) throws SQLException {
			CallableStatement cs = con.prepareCall(proc);
			cs.setString(1, "APP");
			cs.setString(2, "W_STATEMENT");
			// A non-zero third argument asks Derby to compress the table in sequential mode.
			cs.setShort(3, (short) 1);
			return cs;
		}

	}

	private static final class DoNothing implements CallableStatementCallback {

		public Object doInCallableStatement(CallableStatement cs)
				throws SQLException {
			cs.execute();
			return null;
		}

	}

	private static final CallableStatementCreator compacter = new Compacter();
	private static final CallableStatementCallback callback = new DoNothing();

	public static void update(JdbcTemplate template) {
		DatabaseTypeEnum dbType = DbUtils.detectDatabaseType(template);
		if (dbType == DatabaseTypeEnum.DERBY) {
			// Only Derby gets the table compression
			template.execute(compacter, callback);
		}
	}

	public static void update(DataSource ds) {
		update(new JdbcTemplate(ds));
	}
}

package com.ibm.melnenix.echos.validators.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens JDBC connections for JdbcConnectionValidator.
 */
public final class JdbcUtils {

	private JdbcUtils() {
		
	}
	
	/**
	 * Loads the driver class, so that it registers itself, and opens a connection to the URL.
	 */
	public static Connection getConnection(final String driver, final String url, final String user, final String password) throws ClassNotFoundException, SQLException {
		Class.forName(driver);
		return DriverManager.getConnection(url, user, password);
	}
}

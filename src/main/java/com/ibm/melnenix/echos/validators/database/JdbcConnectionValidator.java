package com.ibm.melnenix.echos.validators.database;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessageType;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;
import com.melnenix.echos.apptemplatesdk.api.validation.AttachmentProvider;
import com.melnenix.echos.apptemplatesdk.api.validation.Validator;

import java.sql.Connection;

/**
 * Checks a property group's connection settings by filling a JDBC URL template and opening one
 * connection. The property names default to host, port, database, user and password and can be
 * remapped through the setters.
 */
public class JdbcConnectionValidator implements Validator {
	
	private String jdbcDriver;
	private String jdbcDriverUrlTemplate;
	private String hostPropertyName = "host";
	private String portPropertyName = "port";
	private String databasePropertyName = "database";
	private String userPropertyName = "user";
	private String passwordPropertyName = "password";
	
	private boolean userMustMatchDatabase = false;
	private boolean databaseMustBeUpperCase = false;
	
	public String getJdbcDriver() {
		return jdbcDriver;
	}
	public void setJdbcDriver(String jdbcDriver) {
		this.jdbcDriver = jdbcDriver;
	}
	
	public String getPortPropertyName() {
		return portPropertyName;
	}
	public void setPortPropertyName(String portPropertyName) {
		this.portPropertyName = portPropertyName;
	}
	public String getJdbcDriverUrlTemplate() {
		return jdbcDriverUrlTemplate;
	}
	public void setJdbcDriverUrlTemplate(String jdbcDriverUrlTemplate) {
		this.jdbcDriverUrlTemplate = jdbcDriverUrlTemplate;
	}
	public String getHostPropertyName() {
		return hostPropertyName;
	}
	public void setHostPropertyName(String hostPropertyName) {
		this.hostPropertyName = hostPropertyName;
	}
	public String getDatabasePropertyName() {
		return databasePropertyName;
	}
	public void setDatabasePropertyName(String databasePropertyName) {
		this.databasePropertyName = databasePropertyName;
	}
	public String getUserPropertyName() {
		return userPropertyName;
	}
	public void setUserPropertyName(String userPropertyName) {
		this.userPropertyName = userPropertyName;
	}
	public String getPasswordPropertyName() {
		return passwordPropertyName;
	}
	public void setPasswordPropertyName(String passwordPropertyName) {
		this.passwordPropertyName = passwordPropertyName;
	}

	public String getName() {
		return JdbcConnectionValidator.class.getName();
	}

	public boolean supports(Class<?> clazz) {
		return PropertyGroup.class.isAssignableFrom(clazz);
	}

	public void validate(Object target, ValidationMessages errors) {
		final PropertyGroup group = (PropertyGroup)target;
		
		String host = getPropertyValue(group, hostPropertyName);
		final String port = getPropertyValue(group, portPropertyName);
		final String database = getPropertyValue(group, databasePropertyName);
		final String user = getPropertyValue(group, userPropertyName);
		final String password = getPropertyValue(group, passwordPropertyName);

		// The naming rules run before any connection attempt, and validation stops at the first
		// one that fails, so at most one of them is reported. The match ignores case, e.g. user
		// "app" matches database "APP", and a missing user matches no database.
		if (userMustMatchDatabase && (user == null || !user.equalsIgnoreCase(database))) {
			final String msg = "User name and database name must match";
			addError(group.getId(), msg, msg, errors);
			
			return;
		}
		
		// For example, "App" fails and "APP" passes; a missing database is left to the connection check.
		if (databaseMustBeUpperCase && database != null && !database.equals(database.toUpperCase())) {
			final String msg = "Database name must be upper case.";
			addError(group.getId(), msg, msg, errors);
			
			return;
		}
	    
		String jdbcDriverUrl = null;

		try {        
			// An invalid host throws IllegalArgumentException here, so it is reported like any
			// other failure.
			host = InetAddressUtil.getUrlFriendlyIpAddress(host);
			// URL-building failures are rethrown so that the outer catch reports them in the same
			// way as connection failures. The "Failed to build" text then becomes the internal
			// message.
			try {
				JdbcDriverUrlTemplate t = new JdbcDriverUrlTemplate(jdbcDriverUrlTemplate);
				
				jdbcDriverUrl = t.parse(host, port, database);
			} catch (Exception e) {
				String msg = "Failed to build jdbcDriverUrl (jdbcDriverUrlTemplate=" + jdbcDriverUrlTemplate + ", host=" + host + ", port=" + port + ", database=" + database;
				throw new RuntimeException(msg, e);
			}
			
			// Opening the connection is the whole check; it is closed straight away.
			Connection c = JdbcUtils.getConnection(jdbcDriver, jdbcDriverUrl, user, password);

			c.close();
		} catch (Exception e) {
			// The error targets the whole group, and the exception message is kept as the internal
			// message.
			addError(group.getId(), "Connection validation failed for host=" + host + ", port=" + port + ", database=" + database + " using template " + jdbcDriverUrlTemplate, e.getMessage(), errors);
		}
	}

	/**
	 * Unlike AbstractValidator.buildErrorMessage, this sets no validator name and targets the
	 * given group id.
	 */
	private void addError(Integer targetId, String msg, String internalMsg, ValidationMessages errors) {
		final ValidationMessage error = new ValidationMessage();
    	
    	error.setMessage(msg);
    	error.setInternalMessage(internalMsg);
    	error.setSeverity(ValidationMessageType.error);
    	error.setTargetId(targetId);
    	    	
    	errors.addError(error);
	}

	
    private String getPropertyValue(PropertyGroup g, String name) {
    	
    	String value = null;
    	
    	final Property p = g.findPropertyByName(name);
    	
    	if ( p != null ) {
    		value = p.getValue();
    	}
    	
    	return value;
    }
    
	public boolean isUiValidator() {
		return false;
	}

	/**
	 * This validator uses no attachments, so the provider is ignored.
	 */
	public void setAttachmentProvider(AttachmentProvider provider) {
	}
	public boolean isUserMustMatchDatabase() {
		return userMustMatchDatabase;
	}
	public void setUserMustMatchDatabase(boolean userMustMatchDatabase) {
		this.userMustMatchDatabase = userMustMatchDatabase;
	}
	public boolean isDatabaseMustBeUpperCase() {
		return databaseMustBeUpperCase;
	}
	public void setDatabaseMustBeUpperCase(boolean databaseMustBeUpperCase) {
		this.databaseMustBeUpperCase = databaseMustBeUpperCase;
	}
}

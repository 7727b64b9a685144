package com.ibm.melnenix.echos.validators.database;

import java.util.regex.Matcher;

import org.apache.http.conn.util.InetAddressUtils;

/** Used by JdbcConnectionValidator to parse and build jdbcDriverUrl from template.
 * 
 */
public class JdbcDriverUrlTemplate {

	private String template;
	
	public JdbcDriverUrlTemplate(String template) {
		this.template = template;
	}
	
	public String parse(final String host, final String port, final String database) {
		String h = host;
		if (InetAddressUtils.isIPv6Address(h) && h.charAt(0) != '[') {
			h = "[" + h + "]";
		}
		
		String t = template.replaceAll("\\#\\{host\\}", h);
		t = t.replaceAll("\\#\\{port\\}", port);
		t = t.replaceAll("\\#\\{database\\}", Matcher.quoteReplacement(defaultIfNull(database, "")));
		
		return t;
	}
	
	private String defaultIfNull(final String value, final String defaultValue) {
		return value != null ? value : defaultValue;
	}
}

/*
 * Stand-in for the appliance-configuration host's property, which can't be had here: one named
 * value of a property group.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

public class Property {

	private final String name;
	private final String value;

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}

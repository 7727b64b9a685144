/*
 * Stand-in for the appliance-configuration host's property group, which can't be had here: an id
 * and the properties that belong to it.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import java.util.ArrayList;
import java.util.List;

public class PropertyGroup {

	private final Integer id;
	private final List<Property> properties = new ArrayList<Property>();

	public PropertyGroup(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public List<Property> getProperties() {
		return properties;
	}

	/** Returns the first property of that name, or null when the group has none. */
	public Property findPropertyByName(String name) {
		for (Property p : properties) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}
}

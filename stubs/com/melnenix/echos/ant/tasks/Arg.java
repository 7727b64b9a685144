/*
 * Stand-in for the appliance-configuration host's Ant task argument, which can't be had here: a
 * name and a value handed to a task.
 */
package com.melnenix.echos.ant.tasks;

public class Arg {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

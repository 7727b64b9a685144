/*
 * Stand-in for the appliance-configuration host's message severities, which can't be had here.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

public enum ValidationMessageType {
	error
}

package com.ibm.melnenix.echos.validators.database;

/**
 * Result of InetAddressUtil.getInetAddressType; INVALID when none of the three forms match.
 */
public enum InetAddressType {
	IPV6, IPV4, HOSTNAME, INVALID
}

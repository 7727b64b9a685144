/*
 * Checks how InetAddressUtil sorts a string into IPv6, IPv4, host name or invalid and brackets
 * IPv6 for use in URLs, and how JdbcDriverUrlTemplate fills its #{host}, #{port} and #{database}
 * placeholders with that bracketing applied to the host.
 */
package com.ibm.melnenix.echos.validators.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InetAddressUtilTest {

	@Test
	public void classifiesAddresses() {
		assertEquals(InetAddressType.IPV6, InetAddressUtil.getInetAddressType("fe80::1"));
		assertEquals(InetAddressType.IPV4, InetAddressUtil.getInetAddressType("10.0.0.1"));
		assertEquals(InetAddressType.HOSTNAME, InetAddressUtil.getInetAddressType("db-01.local"));
		// "1db" is expected to be INVALID rather than a host name, and the rejection test below
		// uses the same input.
		assertEquals(InetAddressType.INVALID, InetAddressUtil.getInetAddressType("1db"));
		assertFalse(InetAddressUtil.isValid("bad host"));
		assertTrue(InetAddressUtil.isIPV6Address("::1") && InetAddressUtil.isIPV4Address("127.0.0.1"));
	}

	@Test
	public void bracketsOnlyUnbracketedIpv6() {
		assertEquals("[::1]", InetAddressUtil.getUrlFriendlyIpAddress("::1"));
		assertEquals("db.local", InetAddressUtil.getUrlFriendlyIpAddress("db.local"));
		// A blank string comes back unchanged instead of throwing, unlike the invalid input below.
		assertEquals(" ", InetAddressUtil.getUrlFriendlyIpAddress(" "));
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsAnInvalidAddress() {
		InetAddressUtil.getUrlFriendlyIpAddress("1db");
	}

	@Test
	public void templateFillsHostPortAndDatabase() {
		final JdbcDriverUrlTemplate template = new JdbcDriverUrlTemplate("jdbc:db2://#{host}:#{port}/#{database}");
		// The IPv6 host is bracketed inside the URL.
		assertEquals("jdbc:db2://[::1]:50000/SAMPLE", template.parse("::1", "50000", "SAMPLE"));
		// A null database leaves its placeholder empty, so the URL ends in a slash.
		assertEquals("jdbc:db2://db.local:50000/", template.parse("db.local", "50000", null));
	}
}

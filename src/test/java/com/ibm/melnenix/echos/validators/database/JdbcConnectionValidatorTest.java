/*
 * Runs JdbcConnectionValidator against a real H2 TCP server, which is started once for the class
 * over a temporary base directory and stopped after the last test. The validate helper sets the H2
 * driver and URL template and fills a property group with id 7 from host, port, database, user and
 * password, so each test only varies those inputs. The tests check the message counts and texts
 * for a good login, a wrong password, an invalid host and the two naming rules.
 */
package com.ibm.melnenix.echos.validators.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;

import org.h2.tools.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JdbcConnectionValidatorTest {

	@ClassRule
	public static TemporaryFolder baseDir = new TemporaryFolder();

	private static Server server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the server pick a free port, which the helper reads back through getPort;
		// -ifNotExists lets a client connection create a database that does not exist yet.
		server = Server.createTcpServer("-tcpPort", "0", "-ifNotExists", "-baseDir", baseDir.getRoot().getPath()).start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static ValidationMessages validate(JdbcConnectionValidator validator, String host, String database, String user, String password) {
		validator.setJdbcDriver("org.h2.Driver");
		// The ./ prefix makes H2 place the database under the server's -baseDir.
		validator.setJdbcDriverUrlTemplate("jdbc:h2:tcp://#{host}:#{port}/./#{database}");
		// Id 7 is the target id that the error messages are expected to carry.
		final PropertyGroup group = new PropertyGroup(7);
		group.getProperties().add(new Property("host", host));
		group.getProperties().add(new Property("port", String.valueOf(server.getPort())));
		group.getProperties().add(new Property("database", database));
		group.getProperties().add(new Property("user", user));
		group.getProperties().add(new Property("password", password));
		assertTrue(validator.supports(PropertyGroup.class));
		final ValidationMessages messages = new ValidationMessages();
		validator.validate(group, messages);
		return messages;
	}

	@Test
	public void connectsWithTheRightPasswordAndReportsAWrongOne() {
		// The first login creates APPDB with user app and password secret, so the second call's
		// password is wrong for an existing user.
		assertEquals(0, validate(new JdbcConnectionValidator(), "localhost", "APPDB", "app", "secret").getErrorCount());

		final ValidationMessages messages = validate(new JdbcConnectionValidator(), "localhost", "APPDB", "app", "wrong");
		assertEquals(1, messages.getErrorCount());
		// The user-facing text names the host, while the driver's own error text is expected in
		// the internal message.
		assertTrue(messages.getErrors().get(0).getMessage().startsWith("Connection validation failed for host=localhost"));
		assertTrue(messages.getErrors().get(0).getInternalMessage().contains("Wrong user name or password"));
		assertEquals(Integer.valueOf(7), messages.getErrors().get(0).getTargetId());
	}

	@Test
	public void reportsAnInvalidHostAsAFailure() {
		// An invalid host is reported as one ordinary connection failure, not thrown.
		final ValidationMessages messages = validate(new JdbcConnectionValidator(), "1db", "APPDB", "app", "secret");
		assertEquals(1, messages.getErrorCount());
		assertTrue(messages.getErrors().get(0).getMessage().startsWith("Connection validation failed for host=1db"));
		assertTrue(messages.getErrors().get(0).getInternalMessage().contains("valid host name"));
	}

	@Test
	public void namingRulesAreCheckedBeforeConnecting() {
		final JdbcConnectionValidator matching = new JdbcConnectionValidator();
		matching.setUserMustMatchDatabase(true);
		// User app and database APP are accepted as matching.
		assertEquals(0, validate(matching, "localhost", "APP", "app", "secret").getErrorCount());
		assertEquals("User name and database name must match",
				validate(matching, "localhost", "OTHER", "app", "secret").getErrors().get(0).getMessage());
		// A null user fails the matching rule instead of throwing.
		assertEquals("User name and database name must match",
				validate(matching, "localhost", "APP", null, "secret").getErrors().get(0).getMessage());

		final JdbcConnectionValidator upperCase = new JdbcConnectionValidator();
		upperCase.setDatabaseMustBeUpperCase(true);
		assertEquals("Database name must be upper case.",
				validate(upperCase, "localhost", "AppDb", "app", "secret").getErrors().get(0).getMessage());
		// A null database is not flagged by the upper-case rule; the validator goes on and reports
		// a connection failure.
		assertTrue(validate(upperCase, "localhost", null, "app", "secret").getErrors().get(0).getMessage()
				.startsWith("Connection validation failed"));
	}
}

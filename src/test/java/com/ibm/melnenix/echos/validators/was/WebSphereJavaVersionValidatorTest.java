/*
 * Builds a fake WebSphere home in a fresh temporary folder for each test: a properties/sdk
 * descriptor for 1.8_64 whose location is written with ${WAS_INSTALL_ROOT}, and the java/8.0
 * folder it names. WebSphereJavaVersionValidator then validates a single wasHome property, and the
 * tests check that the known SDK passes, that an unknown SDK or a missing home gives one error,
 * and that earlier errors in the messages do not stop the lookup.
 */
package com.ibm.melnenix.echos.validators.was;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebSphereJavaVersionValidatorTest {

	@Rule
	public TemporaryFolder wasHome = new TemporaryFolder();

	@Before
	public void layOutWasHome() throws IOException {
		// newFolder with several names creates the nested path, here properties/sdk and java/8.0.
		wasHome.newFolder("properties", "sdk");
		wasHome.newFolder("java", "8.0");
		try (FileWriter descriptor = new FileWriter(new File(wasHome.getRoot(), "properties/sdk/1.8_64.properties"))) {
			// The key names the SDK 1.8_64, and the value points at the java/8.0 folder below the
			// install root.
			descriptor.write("com.ibm.websphere.sdk.location.1.8_64=${WAS_INSTALL_ROOT}/java/8.0\n");
		}
	}

	private static ValidationMessages validate(String home, String sdkName, ValidationMessages messages) {
		final WebSphereJavaVersionValidator validator = new WebSphereJavaVersionValidator();
		validator.setSdkName(sdkName);
		// The validator is expected to take a single Property as its target.
		assertTrue(validator.supports(Property.class));
		validator.validate(new Property("wasHome", home), messages);
		return messages;
	}

	@Test
	public void resolvesTheNamedSdkThroughJavahomeScript() {
		assertEquals(0, validate(wasHome.getRoot().getPath(), "1.8_64", new ValidationMessages()).getErrorCount());
	}

	@Test
	public void reportsAnUnknownSdkAndAMissingHome() {
		ValidationMessages messages = validate(wasHome.getRoot().getPath(), "1.7_64", new ValidationMessages());
		assertEquals(1, messages.getErrorCount());
		// An SDK with no descriptor is reported with the path shown as [null].
		assertEquals("Could not locate specified SDK: [1.7_64] at path [null]", messages.getErrors().get(0).getMessage());

		// This path lies under the temporary folder but was never created.
		messages = validate(new File(wasHome.getRoot(), "missing").getPath(), "1.8_64", new ValidationMessages());
		assertEquals(1, messages.getErrorCount());
		assertTrue(messages.getErrors().get(0).getMessage().startsWith("Could not locate WebSphere home"));
	}

	@Test
	public void looksUpTheSdkDespiteOtherValidatorsErrors() {
		final ValidationMessages messages = new ValidationMessages();
		// A blank message stands in for an error left by some earlier validator.
		messages.addError(new ValidationMessage());
		validate(wasHome.getRoot().getPath(), "1.7_64", messages);
		assertEquals(2, messages.getErrorCount());
		// The SDK error is still added, after the existing one.
		assertEquals("Could not locate specified SDK: [1.7_64] at path [null]", messages.getErrors().get(1).getMessage());
	}
}

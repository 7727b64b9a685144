/*
 * Checks that PropertyExistenceValidator adds an error only for an unset system property, with a
 * default text built from the property name unless an error message is set. A null target is
 * passed, and one messages object is reused, so errors accumulate across calls.
 */
package com.ibm.melnenix.echos.validators.properties;

import static org.junit.Assert.assertEquals;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;

import org.junit.Test;

public class PropertyExistenceValidatorTest {

	@Test
	public void reportsOnlyAnUnsetProperty() {
		final PropertyExistenceValidator validator = new PropertyExistenceValidator();
		final ValidationMessages messages = new ValidationMessages();

		validator.setProperty("java.version");
		// java.version is always set in a JVM, so no error is added.
		validator.validate(null, messages);
		assertEquals(0, messages.getErrorCount());

		validator.setProperty("validators.test.unset");
		// Counts accumulate, so 1 here means only this unset property was reported.
		validator.validate(null, messages);
		assertEquals(1, messages.getErrorCount());
		assertEquals("Property [validators.test.unset] does not exist", messages.getErrors().get(0).getMessage());
		assertEquals(PropertyExistenceValidator.class.getCanonicalName(), messages.getErrors().get(0).getValidatorName());
	}

	@Test
	public void defaultTextNamesEachCallsPropertyAndASetTextIsKept() {
		final PropertyExistenceValidator validator = new PropertyExistenceValidator();
		final ValidationMessages messages = new ValidationMessages();

		validator.setProperty("validators.test.first");
		validator.validate(null, messages);
		validator.setProperty("validators.test.second");
		validator.validate(null, messages);
		// Index 1 holds the second call's text, so the default message follows the current
		// property rather than the first one.
		assertEquals("Property [validators.test.second] does not exist", messages.getErrors().get(1).getMessage());

		// A set message replaces the default text from then on.
		validator.setErrorMessage("Set it");
		validator.validate(null, messages);
		assertEquals("Set it", messages.getErrors().get(2).getMessage());
	}
}

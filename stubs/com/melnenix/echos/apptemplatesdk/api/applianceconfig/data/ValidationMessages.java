/*
 * Stand-in for the appliance-configuration host's message list, which can't be had here: the
 * validators add errors to it, and the host reads them back.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import java.util.ArrayList;
import java.util.List;

public class ValidationMessages {

	private final List<ValidationMessage> errors = new ArrayList<ValidationMessage>();

	public void addError(ValidationMessage error) {
		errors.add(error);
	}

	public int getErrorCount() {
		return errors.size();
	}

	public List<ValidationMessage> getErrors() {
		return errors;
	}
}

/*
 * Stand-in for the appliance-configuration host's validator API, which can't be had here: the
 * host creates a validator, sets its bean properties, asks supports and calls validate.
 */
package com.melnenix.echos.apptemplatesdk.api.validation;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;

public interface Validator {

	String getName();

	boolean supports(Class<?> clazz);

	void validate(Object target, ValidationMessages messages);

	boolean isUiValidator();

	void setAttachmentProvider(AttachmentProvider provider);
}

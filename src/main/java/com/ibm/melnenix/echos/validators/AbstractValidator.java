package com.ibm.melnenix.echos.validators;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessageType;
import com.melnenix.echos.apptemplatesdk.api.validation.AttachmentProvider;
import com.melnenix.echos.apptemplatesdk.api.validation.Validator;

public abstract class AbstractValidator implements Validator {
	
	/**
	 * Builds an error-severity message tagged with this validator's name. The first extra
	 * argument, if given, becomes the internal message; with none, the display text is used for
	 * both.
	 */
	protected ValidationMessage buildErrorMessage(String text, String ... internal) {
	    ValidationMessage msg = new ValidationMessage();
	    msg.setSeverity(ValidationMessageType.error);
	    msg.setValidatorName(getName());
	    msg.setInternalMessage(internal != null && internal.length != 0 ? internal[0] : text);
	    msg.setMessage(text);
	    return msg;
	}
	
	/**
	 * Returns null when the group has no property of that name, so callers see a missing property
	 * and an unset value the same way.
	 */
	protected String getPropertyValue(PropertyGroup g, String name) {
	    String value = null;
	    Property p = g.findPropertyByName(name);
	    if ( p != null ) {
	        value = p.getValue();
	    }
	    return value;
	}
	
	/**
	 * Uses the canonical name of the concrete subclass, not of this base class.
	 */
	public String getName() {
		return getClass().getCanonicalName();
	}
	
	public boolean isUiValidator() { return false ; }
	
	protected AttachmentProvider attachmentProvider=null;
	
	public void setAttachmentProvider(AttachmentProvider attachmentProvider) {
		this.attachmentProvider=attachmentProvider;
	}
	
}

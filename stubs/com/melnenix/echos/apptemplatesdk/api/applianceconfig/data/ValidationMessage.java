/*
 * Stand-in for the appliance-configuration host's validation message, which can't be had here:
 * the text shown to the user, the internal text, the severity, the target id and the validator.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

public class ValidationMessage {

	private String message;
	private String internalMessage;
	private ValidationMessageType severity;
	private Integer targetId;
	private String validatorName;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getInternalMessage() {
		return internalMessage;
	}

	public void setInternalMessage(String internalMessage) {
		this.internalMessage = internalMessage;
	}

	public ValidationMessageType getSeverity() {
		return severity;
	}

	public void setSeverity(ValidationMessageType severity) {
		this.severity = severity;
	}

	public Integer getTargetId() {
		return targetId;
	}

	public void setTargetId(Integer targetId) {
		this.targetId = targetId;
	}

	public String getValidatorName() {
		return validatorName;
	}

	public void setValidatorName(String validatorName) {
		this.validatorName = validatorName;
	}
}

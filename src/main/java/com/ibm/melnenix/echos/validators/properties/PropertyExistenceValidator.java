package com.ibm.melnenix.echos.validators.properties;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;
import com.ibm.melnenix.echos.validators.AbstractValidator;

/**
 * A validator which checks for the existence of system properties.
 */
public class PropertyExistenceValidator extends AbstractValidator {
    private String errorMessage = null;
    private String property    = null;
   
    /**
     * Adds an error when the named JVM system property is unset. An empty value counts as present.
     */
    public void validate(Object target, ValidationMessages messages) {
        // A missing property name is a configuration error and throws; it is not reported as a
        // validation message.
        if (property == null) {
            throw new IllegalStateException("A property name must be specified");
        }
        
        String value = System.getProperty(property);
        if (value == null) {
        	// The default text names the property of this call; a message that was set is used as it is.
            messages.addError(buildErrorMessage(errorMessage != null ? errorMessage : "Property [" + property + "] does not exist"));
        }
    }

    public boolean supports(Class<?> clazz) {
        return true;
    }
    
    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
    
    public String getErrorMessage() {
      return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
    }
}

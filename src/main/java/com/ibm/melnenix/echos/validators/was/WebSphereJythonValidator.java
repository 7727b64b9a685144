package com.ibm.melnenix.echos.validators.was;

import com.melnenix.echos.ant.tasks.Arg;
import com.melnenix.echos.ant.tasks.was.WSAdmin;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;
import com.ibm.melnenix.echos.validators.AbstractValidator;
import com.ibm.melnenix.echos.validators.was.util.WSAdminFactory;

import java.io.File;
import java.util.Map;

/**
 * Base validator which checks that the WebSphere home exists
 * and builds wsadmin invocations running Jython scripts against it.
 */

public abstract class WebSphereJythonValidator extends AbstractValidator {
    private String wasHomePathPropertyName;
    /**
     * The last validated target is kept in this field, so getWASHome and getWSAdmin only work
     * after validate has stored it. Instances therefore carry state between calls.
     */
    protected Object validationTarget;
      
    public void validate(Object target, ValidationMessages messages) {
    		// Subclasses must call this first, because getWASHome reads the home from the stored
    		// target.
    		this.validationTarget = target;
    		  
	    File wasHome = this.getWASHome();
	    
	    // This only adds an error; subclasses check the error count themselves to decide whether
	    // to continue.
	    if ( wasHome == null || !wasHome.exists() ) {
	        messages.addError(this.buildErrorMessage("Could not locate WebSphere home: [" + wasHome + "]"));
	    }
    }
    
    protected WSAdmin getWSAdmin() {
    		return WSAdminFactory.getInstance(this.getWASHome());
    }
    
    protected WSAdmin getWSAdmin(Map <String, Object> wsadminArgs, String ... scripts ) {
    
    		WSAdmin wsadmin = this.getWSAdmin();
    		  
        if ( wsadminArgs != null ) {
        	// File values become absolute paths with forward slashes, e.g. C:\tmp\javahome1.tmp
        	// becomes C:/tmp/javahome1.tmp. Other values are passed through toString.
        	for (Map.Entry<String, Object> entry : wsadminArgs.entrySet()) {
        		Object value = entry.getValue();
        		if (value instanceof File) {
        			value = ((File)value).getAbsolutePath().replace('\\', '/');
        		}
        		Arg arg = buildArg(entry.getKey(), value.toString());
        		wsadmin.addArg(arg);
        	}
        }
        if ( scripts != null ) {
        		// One script runs as a prescript with noWas true. A second script becomes the main
        		// script and sets noWas back to false. Null entries are skipped, and zero or more
        		// than two scripts throw.
        		if( scripts.length == 0 || scripts.length > 2 ) {
        			throw new IllegalArgumentException("Only one or two scripts may be specified.  Specified: " + scripts.length);
        		} else {
        			if( scripts.length >= 1 && scripts[0] != null ) {
            			wsadmin.setPreScript(scripts[0]);
            			wsadmin.setNoWas(true);
            		}
            		
            		if( scripts.length == 2 && scripts[1] != null ) {
            			wsadmin.setScript(scripts[1]);
            			wsadmin.setNoWas(false);
            		}
        		}
        }

        return wsadmin;
    }
    
    protected Arg buildArg( String name, String value ) {
        Arg arg = new Arg();
        arg.setName(name);
        arg.setValue(value);
        return arg;
    }
    
    /**
     * The home comes from the target type: for a PropertyGroup, the configured property; for a
     * Property, its value; for a String, the string itself. Any other target yields null.
     */
    protected File getWASHome() {
    		
    		String wasHome = null;
    		
    		if ( this.validationTarget instanceof PropertyGroup ) {
            PropertyGroup group = ( PropertyGroup )this.validationTarget;
            wasHome=getPropertyValue(group, wasHomePathPropertyName);
        } else if ( this.validationTarget instanceof Property ) {
        		wasHome = ((Property)this.validationTarget).getValue();
        } else if ( this.validationTarget instanceof String ) {
        		wasHome = (String)this.validationTarget;
        }
    	  
    		// no home path configured: report it as missing instead of failing
    		return wasHome == null ? null : new File(wasHome);
    }
    
    public void setWasHomePathPropertyName(String wasHomePathPropertyName) {
        this.wasHomePathPropertyName = wasHomePathPropertyName;
    }
    
}

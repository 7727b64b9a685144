package com.ibm.melnenix.echos.validators.was;

import com.melnenix.echos.ant.tasks.was.WSAdmin;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * A validator which checks that the specified WebSphere Java SDK exists.
 */
public class WebSphereJavaVersionValidator extends WebSphereJythonValidator {
	private String sdkName = null;

	@Override
	public void validate(Object target, ValidationMessages messages) {
		// Only an error that the home check of this call adds skips the SDK lookup; errors that
		// other validators added before do not.
		final int errorsBefore = messages != null ? messages.getErrorCount() : 0;
		super.validate(target, messages);
		if (messages != null && messages.getErrorCount() > errorsBefore) {
			return;
		}

		if (sdkName == null) {
			messages.addError(buildErrorMessage("sdkName cannot be null!"));
		} else {
			try {
				// The wsadmin script receives this file as outFile and writes the resolved SDK
				// home into it.
				final File javaHomeFile = File.createTempFile("javahome", ".tmp");
				try {
					// With a single script, getWSAdmin runs it as a prescript with noWas set.
					WSAdmin wsadmin = getWSAdmin(new HashMap<String, Object>() {
						private static final long serialVersionUID = 1L;
						{
							this.put("sdkName", sdkName);
							this.put("wasHome", getWASHome());
							this.put("outFile", javaHomeFile);
						}
					}, "util/javahome.py");
					
					wsadmin.execute();
				} catch (Throwable t) {
					javaHomeFile.delete();
					messages.addError(buildErrorMessage("Could not locate specified SDK: [" + sdkName + "]", t.toString()));
					return;
				}
				
				BufferedReader javaHomeFileReader = null;
				
				if (javaHomeFile.exists()) {
					try {
						javaHomeFileReader = new BufferedReader(new FileReader(javaHomeFile));
	
						String javaHomePath = javaHomeFileReader.readLine();
						// Only the first line is read. A missing line, an empty line, or a path
						// that does not exist all mean the SDK was not found.
						if (javaHomePath == null || "".equals(javaHomePath) || !(new File(javaHomePath)).exists()) {
							messages.addError(buildErrorMessage("Could not locate specified SDK: [" + sdkName + "] at path [" + javaHomePath + "]"));
						}
					} finally {
						try {
							if (javaHomeFileReader != null) {
								javaHomeFileReader.close();
							}
						} finally {
							// fall back to deleting on exit if the temp file cannot be deleted now
							if (!javaHomeFile.delete()) {
								javaHomeFile.deleteOnExit();
							}
						}
					}
				} else {
					messages.addError(buildErrorMessage("Could not locate specified SDK: [" + sdkName + "]"));
				}
			} catch (IOException e) {
				messages.addError(buildErrorMessage("IOException while running validator: " + e.getMessage(), e.toString()));
			}
		}
	}
    
    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public boolean supports(Class<?> clazz) {
        return PropertyGroup.class.isAssignableFrom(clazz) || Property.class.isAssignableFrom(clazz);
    }
}

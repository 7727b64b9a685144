package com.ibm.melnenix.echos.validators.was.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.tools.ant.BuildException;

/**
 * The wasScripts jar, which holds the Jython scripts that the validators run through wsadmin. It
 * ships inside this library, beside this class.
 */
public final class WasScripts {

	private WasScripts() {
		
	}
	
	/**
	 * Copies the wasScripts jar to a temporary file, which the caller deletes.
	 */
	public static File getJarFile() throws BuildException {
		try (InputStream in = WasScripts.class.getResourceAsStream("wasScripts.jar")) {
			if (in == null) {
				throw new BuildException("wasScripts.jar is missing from the classpath");
			}
			final File jar = File.createTempFile("wasScripts", ".jar");
			Files.copy(in, jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return jar;
		} catch (IOException e) {
			throw new BuildException(e);
		}
	}
}

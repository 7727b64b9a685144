/*
 * Stand-in for the appliance-configuration host's WSAdmin Ant task, which can't be had here. The
 * real task runs Jython scripts in WebSphere's wsadmin; this one runs them in a real Jython
 * interpreter in this JVM. WebSphere itself is not here, so no server connection is made whatever
 * noWas says, and the WebSphere home is only kept.
 */
package com.melnenix.echos.ant.tasks.was;

import com.melnenix.echos.ant.tasks.Arg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;
import org.python.core.Py;
import org.python.core.PyException;
import org.python.util.PythonInterpreter;

public class WSAdmin extends Task {

	private File wasHome;
	private boolean noWas;
	private String[] pythonPath = new String[0];
	private String preScript;
	private String script;
	private final List<Arg> args = new ArrayList<Arg>();

	public void setWasHome(File wasHome) {
		this.wasHome = wasHome;
	}

	public void setNoWas(boolean noWas) {
		this.noWas = noWas;
	}

	/** Takes the jars and folders in which the scripts and the modules they import are looked up. */
	public void setPythonPath(Path pythonPath) throws IOException {
		this.pythonPath = pythonPath.list();
	}

	public void setPreScript(String preScript) {
		this.preScript = preScript;
	}

	public void setScript(String script) {
		this.script = script;
	}

	/** Each argument becomes a variable of its name in the scripts' namespace. */
	public void addArg(Arg arg) {
		args.add(arg);
	}

	/** Runs the pre-script, then the script, whichever are set, in one namespace. */
	@Override
	public void execute() throws BuildException {
		final URL[] urls = new URL[pythonPath.length];
		try (PythonInterpreter interpreter = new PythonInterpreter()) {
			for (int i = 0; i < pythonPath.length; i++) {
				urls[i] = new File(pythonPath[i]).toURI().toURL();
				interpreter.getSystemState().path.append(Py.newString(pythonPath[i]));
			}
			for (Arg arg : args) {
				interpreter.set(arg.getName(), arg.getValue());
			}
			try (URLClassLoader loader = new URLClassLoader(urls, null)) {
				for (String name : new String[] {preScript, script}) {
					if (name == null) {
						continue;
					}
					try (InputStream in = loader.getResourceAsStream(name)) {
						if (in == null) {
							throw new BuildException("Script " + name + " not found on the python path");
						}
						interpreter.execfile(in, name);
					}
				}
			}
		} catch (IOException | PyException e) {
			throw new BuildException(e);
		}
	}
}

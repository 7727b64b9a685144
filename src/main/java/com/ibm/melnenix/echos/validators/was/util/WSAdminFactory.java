package com.ibm.melnenix.echos.validators.was.util;

import com.melnenix.echos.ant.tasks.was.WSAdmin;

import java.io.File;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.Path;

/**
 * Factory to get instance of {@link WSAdmin}. This factory sets the
 * wasScripts jar as associated python path and returns the
 * instance of {@link WSAdmin}.
 */
public class WSAdminFactory {
    /**
     * Gets instance of {@link WSAdmin} class.
     * 
     * @param wasHome
     *            set as WAS home.
     * @return {@link WSAdmin} instance.
     */
    public static WSAdmin getInstance(final File wasHome) {
        final WSAdmin wsadmin = new WasScriptWSAdmin();
        wsadmin.setWasHome(wasHome);
        return wsadmin;
    }

    /**
     * {@link WSAdmin} implementation that uses wasScripts and always runs
     * with noWas set.
     */
    private static class WasScriptWSAdmin extends WSAdmin {
        private Path pythonPath;

        public WasScriptWSAdmin() {
            // Creates a standalone Project so the Path objects have an owner outside an Ant build.
            setProject(new Project());
            pythonPath = new Path(getProject());
            setNoWas(true);
        }

        @Override
        public void execute() throws BuildException {
            File wasScriptJar = null;
            try {
                wasScriptJar = WasScripts.getJarFile();

                final Path wasScriptJarPath = new Path(getProject());
                wasScriptJarPath.setLocation(wasScriptJar);
                pythonPath.add(wasScriptJarPath);

                try {
                    super.setPythonPath(pythonPath);
                } catch (final IOException e) {
                    throw new BuildException(e);
                }
                super.execute();
            } finally {
                // Runs even when execution fails. The reference stays null if getJarFile threw, so
                // nothing is deleted. A jar that cannot be deleted now is removed at JVM exit.
                if (wasScriptJar != null && !wasScriptJar.delete())
                    wasScriptJar.deleteOnExit();
            }
        }

        @Override
        public void setPythonPath(final Path pythonPath) throws IOException {
            // Only stores the path. The superclass setter receives it in execute, after the
            // wasScripts jar is appended.
            this.pythonPath = pythonPath;
        }
    }

}

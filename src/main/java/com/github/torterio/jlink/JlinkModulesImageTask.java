/*
 * Runs an executable from the configured image directory's bin folder with the --list-modules
 * argument, so the task reports the modules that image contains.
 */
package com.github.torterio.jlink;

import javax.inject.Inject;

import org.gradle.api.DefaultTask;
import org.gradle.api.file.DirectoryProperty;
import org.gradle.api.tasks.InputDirectory;
import org.gradle.api.tasks.PathSensitive;
import org.gradle.api.tasks.PathSensitivity;
import org.gradle.api.tasks.TaskAction;
import org.gradle.process.ExecOperations;
import org.gradle.process.ExecSpec;
import org.gradle.work.DisableCachingByDefault;

@DisableCachingByDefault(because = "Not worth caching")
public abstract class JlinkModulesImageTask extends DefaultTask {

    /**
     * Relative path sensitivity means moving the whole image elsewhere does not by itself make the
     * task out of date.
     */
    @InputDirectory
    @PathSensitive(PathSensitivity.RELATIVE)
    public abstract DirectoryProperty getImageDirectory();

    /**
     * Gradle injects this service; by default exec fails the task when the process exits nonzero.
     */
    @Inject
    public abstract ExecOperations getExecOperations();

    @TaskAction
    public void execute() {
        getExecOperations().exec((ExecSpec spec) -> {
            // get() throws if no image directory was configured.
            spec.setExecutable(getImageDirectory().get().dir("bin").file(Os.javaBinaryName()));
            spec.args("--list-modules");
        });
    }
}

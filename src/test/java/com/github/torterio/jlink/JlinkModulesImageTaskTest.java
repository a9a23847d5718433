/*
 * Links a runtime image holding only java.base with the JDK's jlink tool, then runs the modules
 * task's actions on it with standard output captured, and checks what was printed.
 */
package com.github.torterio.jlink;

import static org.testng.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.spi.ToolProvider;

import org.gradle.api.Project;
import org.gradle.testfixtures.ProjectBuilder;
import org.testng.annotations.Test;

public class JlinkModulesImageTaskTest {

    @Test
    public void listsTheModulesLinkedIntoTheImage() {
        Project project = ProjectBuilder.builder().build();
        File image = project.file("image");
        ToolProvider.findFirst("jlink").get().run(System.out, System.err, "--add-modules", "java.base", "--output", image.getPath());
        JlinkModulesImageTask task = project.getTasks().create("modules", JlinkModulesImageTask.class);
        task.getImageDirectory().set(image);
        PrintStream stdout = System.out;
        ByteArrayOutputStream listing = new ByteArrayOutputStream();
        System.setOut(new PrintStream(listing));
        try {
            task.getActions().forEach(action -> action.execute(task));
        } finally {
            // Restored in finally so a failing action cannot leave later output going into the
            // buffer.
            System.setOut(stdout);
        }
        // Expects exactly one line: java.base, then @ and a non-blank version, then a line break;
        // the listing doubles as the failure message.
        assertTrue(listing.toString().matches("java\\.base@\\S+\\R"), listing.toString());
    }
}

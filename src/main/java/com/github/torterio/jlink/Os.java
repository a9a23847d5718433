/*
 * Picks the Java launcher's file name for the host operating system.
 */
package com.github.torterio.jlink;

final class Os {

    static String javaBinaryName() {
        return System.getProperty("os.name").startsWith("Windows") ? "java.exe" : "java";
    }
}

// Stand-in for the IDE's logger: writes to stderr.
package com.intellij.openapi.diagnostic;

public class Logger {
    private final String category;

    private Logger(String category) {
        this.category = category;
    }

    public static Logger getInstance(String category) {
        return new Logger(category);
    }

    public void info(String message) {
        System.err.println("INFO [" + category + "] " + message);
    }

    public void error(Throwable t) {
        // Prints no stack trace, unlike the IDE's logger.
        System.err.println("ERROR [" + category + "] " + t);
    }
}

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

    public static Logger getInstance(Class<?> type) {
        return new Logger(type.getName());
    }

    public void info(String message) {
        System.err.println("INFO [" + category + "] " + message);
    }

    public void warn(String message) {
        System.err.println("WARN [" + category + "] " + message);
    }

    public void warn(String message, Throwable t) {
        warn(message + ": " + t);
    }

    public void error(String message) {
        System.err.println("ERROR [" + category + "] " + message);
    }

    public void error(String message, Throwable t) {
        error(message + ": " + t);
    }

    public void error(Throwable t) {
        error(String.valueOf(t));
    }

    public void debug(String message) {
    }
}

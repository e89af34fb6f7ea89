package dev.plugin.core.app.config;

public final class ConfigHolder {
    private static final Object CURRENT = new Object();

    /** Non-null: ElementFactory keeps its guard. */
    public static Object get() {
        return CURRENT;
    }
}

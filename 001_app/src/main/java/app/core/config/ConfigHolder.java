package app.core.config;

/** Shared markers; always present, so DisplaySettings keeps its own. */
public final class ConfigHolder {
    private static final String[] MARKERS = new String[0];

    public static String[] getMarkers() {
        return MARKERS;
    }

    public static void setMarkers(String[] markers) {
    }

    public static void update(String[] markers) {
    }
}

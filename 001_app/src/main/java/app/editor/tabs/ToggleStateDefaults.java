package app.editor.tabs;

/** ToggleState's defaults (a companion reached from Java). */
public final class ToggleStateDefaults {
    public ToggleStateDefaults(Object marker) {
    }
}

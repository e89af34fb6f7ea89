/*
 * Service holding a flag that starts true and can only be switched off, since no method sets it
 * back.
 */
package app.editor.tabs;

import com.intellij.openapi.components.Service;

@Service
public final class ToggleState {
    public static final ToggleStateDefaults DEFAULT = new ToggleStateDefaults(null);

    private boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void disable() {
        enabled = false;
    }
}

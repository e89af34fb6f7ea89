// Stand-in for the IDE's action presentation.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public class Presentation {
    private String text;
    private Icon icon;
    private boolean enabled = true;
    private boolean visible = true;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // This stub stores the text without firing a property-change event, unlike the IDE's
        // Presentation, which notifies its listeners.
        this.text = text;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabledAndVisible() {
        return enabled && visible;
    }

    public void setEnabledAndVisible(boolean value) {
        enabled = value;
        visible = value;
    }
}

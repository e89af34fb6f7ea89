// Stand-in for the IDE's settings page: made when the settings dialog opens it, applied on OK.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public interface Configurable {
    JComponent createComponent();

    boolean isModified();

    void apply();

    void reset();
}

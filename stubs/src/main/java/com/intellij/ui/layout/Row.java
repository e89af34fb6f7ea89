// Stand-in for the UI DSL's row: components invoked on it are laid out in its panel.
package com.intellij.ui.layout;

import javax.swing.JComponent;

public class Row {
    private final JComponent parent;

    public Row(JComponent parent) {
        this.parent = parent;
    }

    public void invoke(JComponent component) {
        parent.add(component);
    }
}

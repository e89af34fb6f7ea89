// Stand-in for the IDE's text editor.
package com.intellij.openapi.editor;

import javax.swing.JComponent;

public interface Editor {
    JComponent getComponent();
}

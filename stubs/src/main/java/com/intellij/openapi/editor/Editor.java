// Stand-in for the IDE's text editor over a document.
package com.intellij.openapi.editor;

import javax.swing.JComponent;

public interface Editor {
    Document getDocument();

    JComponent getComponent();
}

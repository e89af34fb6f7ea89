// Stand-in for the IDE's file editor: a component shown for a file in an editor tab.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.util.UserDataHolder;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JComponent;

public interface FileEditor extends UserDataHolder {
    JComponent getComponent();

    String getName();

    VirtualFile getFile();

    default void dispose() {
    }

    /** Called when its tab becomes the selected one. */
    default void selectNotify() {
    }
}

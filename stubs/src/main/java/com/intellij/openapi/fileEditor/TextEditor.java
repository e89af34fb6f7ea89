// Stand-in for the IDE's file editor over text.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Editor;

public interface TextEditor {
    Editor getEditor();
}

// Stand-in for the IDE's text editor provider: a text editor over the file's document.
package com.intellij.openapi.fileEditor.impl.text;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JComponent;
import javax.swing.JTextArea;

public class TextEditorProvider {
    private static final TextEditorProvider INSTANCE = new TextEditorProvider();

    public static TextEditorProvider getInstance() {
        return INSTANCE;
    }

    public TextEditor createEditor(Project project, VirtualFile file) {
        Document document = FileDocumentManager.getInstance().getDocument(file);
        // The area gets one copy of the document text, so later document edits do not show in it,
        // unlike the IDE's editor, which shows its document live.
        JTextArea area = new JTextArea(document.getText());
        Editor editor = new Editor() {
            public Document getDocument() {
                return document;
            }

            public JComponent getComponent() {
                return area;
            }
        };
        class Impl extends UserDataHolderBase implements TextEditor {
            public Editor getEditor() {
                return editor;
            }

            public JComponent getComponent() {
                return area;
            }

            public String getName() {
                return file.getName();
            }

            public VirtualFile getFile() {
                return file;
            }
        }
        return new Impl();
    }
}

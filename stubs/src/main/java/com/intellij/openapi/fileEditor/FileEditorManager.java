// Stand-in for the IDE's file editor manager: the project's open editors, the selected one and their top components.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JComponent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileEditorManager {
    private final List<FileEditor> editors = new ArrayList<>();
    private final Map<FileEditor, List<JComponent>> tops = new HashMap<>();
    private FileEditor selected;

    public static FileEditorManager getInstance(Project project) {
        return FileEditorManagerEx.getInstanceEx(project);
    }

    /** Shows an editor made by the plug-in in a new tab (the IDE does this through its editor providers). */
    public void openEditor(FileEditor editor) {
        editors.add(editor);
        selectEditor(editor);
    }

    /** What a click on an open editor's tab does. */
    public void selectEditor(FileEditor editor) {
        selected = editor;
        editor.selectNotify();
    }

    public FileEditor getSelectedEditor() {
        return selected;
    }

    /** Closes the file's editors, as a click on their tabs' close buttons does: each is disposed. */
    public void closeFile(VirtualFile file) {
        for (FileEditor editor : getEditors(file)) {
            editors.remove(editor);
            if (editor == selected) selected = null;
            editor.dispose();
        }
    }

    public FileEditor[] getAllEditors() {
        return editors.toArray(new FileEditor[0]);
    }

    public FileEditor[] getEditors(VirtualFile file) {
        return editors.stream().filter(e -> file.equals(e.getFile())).toArray(FileEditor[]::new);
    }

    public void addTopComponent(FileEditor editor, JComponent component) {
        tops.computeIfAbsent(editor, e -> new ArrayList<>()).add(component);
    }

    public void removeTopComponent(FileEditor editor, JComponent component) {
        tops.getOrDefault(editor, new ArrayList<>()).remove(component);
    }

    public List<JComponent> getTopComponents(FileEditor editor) {
        return tops.getOrDefault(editor, List.of());
    }
}

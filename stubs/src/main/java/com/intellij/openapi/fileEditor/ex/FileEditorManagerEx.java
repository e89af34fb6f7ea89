// Stand-in for the IDE's extended file editor manager: one per project; counts icon refreshes.
package com.intellij.openapi.fileEditor.ex;

import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;

public class FileEditorManagerEx extends FileEditorManager {
    private int iconRefreshes;

    public static FileEditorManagerEx getInstanceEx(Project project) {
        return project.getService(FileEditorManagerEx.class);
    }

    public void refreshIcons() {
        iconRefreshes++;
    }

    public int getIconRefreshes() {
        return iconRefreshes;
    }
}

/*
 * Removes the top component stored in the file editor's user data under the TabKeys key, detaching
 * it through FileEditorManager.
 */
package app.editor.tabs;

import com.intellij.openapi.fileEditor.FileEditorManager;

import javax.swing.JComponent;

public final class TopComponentRemover implements Runnable {
    final StateFlags owner;

    public TopComponentRemover(StateFlags owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String flag = Env.getFlag();
        JComponent existingTopComponent = StateFlags.getFileEditor(owner).getUserData(TabKeys.getTopComponentKey());
        // Nothing is removed when Env.getFlag is null or no top component was stored.
        if (flag == null || existingTopComponent == null) {
            return;
        }
        FileEditorManager.getInstance(StateFlags.getProject(owner)).removeTopComponent(StateFlags.getFileEditor(owner), existingTopComponent);
    }
}

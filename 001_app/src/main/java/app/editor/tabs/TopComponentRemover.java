package app.editor.tabs;

import com.intellij.openapi.fileEditor.FileEditorManager;

import javax.swing.JComponent;

public final class TopComponentRemover implements Runnable {
    final StateFlags owner;

    public TopComponentRemover(StateFlags exRootPanel) {
        owner = exRootPanel;
    }

    @Override
    public final void run() {
        String flag = Env.getFlag();
        JComponent existingTopComponent = (JComponent) StateFlags.getFileEditor(owner).getUserData(TabKeys.getTopComponentKey());
        if (flag == null || existingTopComponent == null) {
            return;
        }
        FileEditorManager.getInstance(StateFlags.getProject(owner)).removeTopComponent(StateFlags.getFileEditor(owner), existingTopComponent);
    }
}

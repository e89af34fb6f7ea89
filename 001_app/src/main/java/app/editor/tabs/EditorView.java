package app.editor.tabs;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.vfs.VirtualFile;

import app.comment.style.LanguageDescriptor;
import app.events.EventManager;
import app.state.EditorState;

public interface EditorView {
    static final Env ENV_REF = Env.INSTANCE;

    Editor getEditor();

    VirtualFile getFile();

    Presenter getPresenter();

    ItemNode getState();

    EventManager getManager();

    boolean isVisible();

    boolean isReady();

    EditorState findPanel(boolean visibility);

    void setSelection(LanguageDescriptor selection);

    ProjectTabsContext getRenderer();

    ViewHandle getToolbar();

    LanguageDescriptor getSelection();

    boolean isSelected(LanguageDescriptor selection);

    TextEditor getTextEditor();

    void setTitle(String title);

    void addListener(LayoutType listener);

    void refresh();

    static DataKey<EditorView> dataKey() {
        return Keys.dataKey();
    }

    final class Keys {
        public static DataKey<EditorView> dataKey() {
            return DataKey.create("editorView");
        }
    }
}

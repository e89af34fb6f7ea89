package app.editor.tabs

import app.action.lazy.TaskManager
import app.editor.state.EditorState
import com.intellij.openapi.project.Project

/** A result for an editor's code, to be shown in the run window's result panel. */
class ResultView(private val project: Project, val resultPanel: ResultPanel, private val state: EditorState) {
    companion object {
        /** Opens the run window. */
        @JvmStatic
        fun prepare(view: ResultView) = TaskManager.of(view.project).prepare()

        @JvmStatic
        fun getEditorState(view: ResultView) = view.state
    }
}

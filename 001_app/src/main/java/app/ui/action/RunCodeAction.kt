package app.ui.action

import app.editor.tabs.EditorView
import app.editor.tabs.InterpretTask
import app.state.EditorState
import com.intellij.openapi.project.Project

/** Runs the problem editor's code on the site against its test input. */
class RunCodeAction : DataTargetAction() {
    override fun createCommand(project: Project, state: EditorState, view: EditorView) = InterpretTask(project, view, state)
}

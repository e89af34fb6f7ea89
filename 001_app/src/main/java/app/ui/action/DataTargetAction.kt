/*
 * Enables the action only while its ActionState controller is available and the EditorView's panel
 * accepts. On invocation it resolves the project, view and panel, then asks the subclass for a
 * task. Finally it prepares the controller and queues that task wrapped in an ActionTask.
 */
package app.ui.action

import app.action.lazy.MessageFormatter
import app.editor.tabs.BaseTask
import app.editor.tabs.EditorView
import app.state.EditorState
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.project.Project

abstract class DataTargetAction : DumbAwareAction() {

	final override fun update(event: AnActionEvent) {
		event.presentation.isEnabled = when {
			!controller.isAvailable() -> false
			else -> hasTarget(event)
		}
	}

	final override fun actionPerformed(event: AnActionEvent) {
		if (!controller.isAvailable()) return
		val project = event.project ?: return
		val view = event.getData(EditorView.Keys.dataKey())
				?: return
		val state = view.findPanel(true)
				?: return
		// A null from createCommand ends the call here, before controller.prepare, so prepare runs
		// only when a job is actually queued.
		val task = createCommand(project, state, view)
				?: return
		controller.prepare()
		val text = MessageFormatter.format(label)
		val job = ActionTask(task, this, text)
		job.queue()
	}

	private fun hasTarget(
			event: AnActionEvent,
	): Boolean {
		val view = event.getData(EditorView.Keys.dataKey())
		val state = view?.findPanel(false)
				?: return false
		return state.accepts()
	}

	abstract fun createCommand(project: Project, state: EditorState, view: EditorView): BaseTask?

	private val controller = ActionState()

	companion object {

		private val label = ""

		// Gives outside code access to the instance's private controller.
		fun getController(action: DataTargetAction) = action.controller
	}
}

package app.ui.action

import app.editor.tabs.Task2

internal object TaskRunnerLambda : (Task2) -> Unit {

	override fun invoke(task: Task2) {
		task.execute()
	}
}

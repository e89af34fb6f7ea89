/*
 * A singleton function object that runs an EditorTask by calling its execute method.
 */
package app.ui.action

import app.editor.tabs.EditorTask

internal object TaskRunnerLambda : (EditorTask) -> Unit {

	override fun invoke(task: EditorTask) {
		task.execute()
	}
}

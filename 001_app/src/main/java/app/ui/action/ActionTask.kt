package app.ui.action

import app.editor.tabs.BaseTask
import app.events.InterpretClient
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.Task

/** Runs a data action's task in the background; when it ends the run session stops and the action may start again. */
class ActionTask(private val task: BaseTask, private val action: DataTargetAction, title: String) :
    Task.Backgroundable(task.project, title) {

    override fun run(indicator: ProgressIndicator) = try {
        task.run(indicator)
    } finally {
        DataTargetAction.getController(action).finish()
        InterpretClient.sessionOf(InterpretClient).stop()
    }
}

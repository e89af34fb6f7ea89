package app.lazy

import app.editor.tabs.Task2
import app.ui.action.TaskRunnerLambda
import com.intellij.openapi.application.ApplicationManager

/** Runs a task later on the UI thread. */
object LazyActionRunner {
    fun execute(task: Task2) = ApplicationManager.getApplication().invokeLater { TaskRunnerLambda(task) }
}

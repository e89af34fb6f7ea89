package app.lazy

import app.editor.tabs.EditorTask
import app.ui.action.TaskRunnerLambda
import com.intellij.openapi.application.ApplicationManager

/** Runs a task later on the UI thread. */
object LazyActionRunner {
    fun execute(task: EditorTask) = ApplicationManager.getApplication().invokeLater { TaskRunnerLambda(task) }
}

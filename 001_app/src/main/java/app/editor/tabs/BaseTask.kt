package app.editor.tabs

import app.editor.state.EditorState
import app.events.SettingsService
import app.submit.result.SubmissionResult
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.progress.Task
import com.intellij.openapi.project.Project

const val TASK_NAME_PREFIX = "Run code #"
const val REQUEST_PROGRESS_TEXT = "Sending {0} to the site"
const val POLL_PROGRESS_TEXT = "Waiting for the result of {0}"
const val TIMEOUT_MESSAGE = "The run did not finish in time"
const val DONE_STATE = "SUCCESS"
const val NULL_TEXT = "null"

/** A run of an editor view's code in the background; it shows its results in the run window's result panel. */
abstract class BaseTask(val resultPanel: ResultPanel, project: Project, private val view: EditorView, title: String) :
    Task.Backgroundable(project, title) {

    /** A closed editor stops its run. */
    val isStopped get() = !view.isVisible

    fun timeoutMillis() = SettingsService.runTimeoutMillis

    fun reportResult(state: EditorState, result: SubmissionResult) =
        ApplicationManager.getApplication().invokeLater(ResultReporter(ResultView(project, resultPanel, state), result))

    companion object {
        @JvmStatic
        fun getEditorState(task: BaseTask) = EditorState(task.view)
    }
}

package app.events

import app.action.lazy.CallExecutor
import app.editor.state.EditorState
import app.kinds.AssociationEditor
import app.kinds.ProblemApi
import app.submit.result.InterpretResponse
import app.submit.result.SubmissionResult
import com.intellij.openapi.application.ApplicationManager
import retrofit2.Call

/** Client of the site's run service; a reset on the plug-in's project topic restarts its run session. */
object InterpretClient {
    /** A run session: active from its start until stopped. */
    class Session {
        @Volatile
        var active = false

        fun stop() {
            active = false
        }
    }

    @Volatile
    private var session: Session? = null

    init {
        ApplicationManager.getApplication().messageBus.connect()
            .subscribe(ProjectEventListener.topicHolder.topic, ProjectCloseListener(this))
    }

    fun isActive() = session?.active == true

    fun activate() {
        sessionOf(this).active = true
    }

    /** Sends the code and test input to the site; the session is active until the run ends. */
    fun startInterpret(state: EditorState): InterpretResponse {
        activate()
        return call { it.interpretSolution(state.target(), state.request()) }
    }

    /** The run's state, and its answer once done. */
    fun checkInterpret(id: String): SubmissionResult = call { it.checkSubmission(id) }

    private fun <T> call(request: (ProblemApi) -> Call<T>): T =
        AssociationEditor().use { CallExecutor.execute(request(AssociationEditor.getApi(it))) }

    /** Starts a new session when the last one was cleared. */
    fun restart() = activate()

    @JvmStatic
    fun sessionOf(client: InterpretClient): Session = client.session ?: Session().also { client.session = it }

    @JvmStatic
    fun clear(client: InterpretClient) {
        client.session = null
    }
}

/*
 * Runs one interpret request as a background progress task, then polls the interpret client until
 * the result is done, the deadline passes or the task is stopped. When the response carries an
 * expected-output id, that run is polled first and its answer is kept before switching to the
 * actual run. An error or failed run goes to reportResult, while a successful one is turned into
 * text and posted to an OutputTask on the UI thread.
 */
package app.editor.tabs

import app.action.lazy.ErrorLogger
import app.action.lazy.MessageFormatter
import app.action.lazy.ServiceLocator
import app.action.lazy.TaskManager
import app.editor.state.EditorState
import app.events.InterpretClient
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.project.Project
import java.util.concurrent.atomic.AtomicLong

/**
 * Each instance takes its name from one shared counter, so the third task created gets the prefix
 * followed by 3.
 */
class InterpretTask(
    project: Project,
    view: EditorView,
    private val config: EditorState
) : BaseTask(ServiceLocator.resolve(), project, view, "$TASK_NAME_PREFIX${instanceCounter.incrementAndGet()}") {

    private val client: InterpretClient = InterpretClient
    companion object { private val instanceCounter = AtomicLong(0) }

    override fun run(indicator: ProgressIndicator) {
        TaskManager.of(Lifecycle.DEFAULT.value()).prepare()
        runInterpretLoop(indicator)
    }

    private fun runInterpretLoop(indicator: ProgressIndicator) {
        if (shouldStop(indicator)) return
        val resolver = config.resolver()
        val displayName = resolver.displayName(config.target())
        indicator.setText(MessageFormatter.format(REQUEST_PROGRESS_TEXT, displayName))
        val response = client.startInterpret(config)
        // The deadline starts only after startInterpret returns, so the time spent on the request
        // is not counted.
        val deadline = System.currentTimeMillis() + timeoutMillis()
        indicator.setText(MessageFormatter.format(POLL_PROGRESS_TEXT, displayName))
        var checkId = response.interpretExpectedId
        // A blank expected id means there is no expected-output run, so the switch branch below
        // never fires.
        if (checkId.isBlank()) checkId = response.interpretId
        var lastAnswer: JsonArray? = null
        // This is cleared at the first DONE result of either run, so only a deadline reached
        // before any run finishes is logged. Cancelling returns early and skips the log.
        var timedOut = true
        while (System.currentTimeMillis() < deadline) {
            if (shouldStop(indicator)) return
            val result = client.checkInterpret(checkId)
            if (result.state != DONE_STATE) {
                Thread.sleep(1200)
                continue
            }
            timedOut = false
            val err = result.error
            if (err != null) { reportResult(config, result); break }
            // the first finished run is the expected-output run; keep its answer and poll the actual run
            if (checkId != response.interpretId) {
                checkId = response.interpretId
                lastAnswer = result.codeAnswer
                Thread.sleep(1200)
                continue
            }
            if (!result.runSuccess) { reportResult(config, result); break }
            val testCase = response.testCase
            val answer: JsonArray? = result.codeAnswer
            // The answer kept from the expected-output run wins, and otherwise expectedCodeAnswer
            // is used. An empty array counts as absent.
            val expected = if (lastAnswer != null && lastAnswer.size() > 0) lastAnswer
                else result.expectedCodeAnswer.let { if (it == null || it.size() <= 0) null else it }
            val extractedAnswer = answer?.joinToString("\n") { elementToString(it) }
            val extractedExpected = expected?.joinToString("\n") { elementToString(it) }
            ApplicationManager.getApplication().invokeLater(
                OutputTask(this, testCase, extractedExpected, extractedAnswer, result),
                ModalityState.defaultModalityState()
            )
            break
        }

        if (timedOut) ErrorLogger.log(message = MessageFormatter.format(TIMEOUT_MESSAGE))
    }

    private fun elementToString(element: JsonElement): String {
        return when {
            element.isJsonNull -> NULL_TEXT
            element is JsonPrimitive && element.isString -> element.asString
            else -> element.toString()
        }
    }

    private fun shouldStop(indicator: ProgressIndicator): Boolean {
        // This is checked before the request and on every poll.
        return isStopped || indicator.isCanceled
    }

}

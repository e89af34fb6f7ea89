/*
 * Tests the runCode action end to end, reading results from the ResultPanel service that the run
 * window shows. The event helper opens "pair-sum" with test input typed in and builds the event
 * the IDE would build. The enabled helper runs an action's update and reads the resulting flag.
 * After each test, the site is stopped and the run timeout goes back to 60000 ms, because one test
 * lowers it. The cases cover actions disabled during a run, a failed site call, a compile error, a
 * timeout and the choice of SubmissionResult.error.
 */
package app.editor.tabs

import app.action.lazy.ServiceLocator
import app.events.InterpretClient
import app.events.SettingsService
import app.site
import app.submit.result.SubmissionResult
import com.intellij.ide.plugins.PluginHost
import com.intellij.notification.Notifications
import com.intellij.openapi.actionSystem.*
import com.intellij.openapi.wm.ToolWindowManager
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import javax.swing.SwingUtilities
import kotlin.concurrent.thread

class RunCodeTest {
    @TempDir
    lateinit var dir: File
    /**
     * Each test instance gets its own site from site(); reset stops it.
     */
    private val site = site()
    /**
     * Resolved once; the run test checks this is the very component the run window holds.
     */
    private val panel = ServiceLocator.resolve<ResultPanel>()

    @AfterEach
    fun reset() {
        site.stop()
        SettingsService.runTimeoutMillis = 60_000L
    }

    /** The problem editor open on a solution with its test input typed, in an action event. */
    private fun event(code: String): AnActionEvent {
        val project = PluginHost.openProject(dir)
        val view = openProblem(project, "Solution.java", code, "Two numbers", "pair-sum").apply { testInput.text = "[2,7,11,15]\n9" }
        // The input must sit inside the editor's component, because the event's data context is
        // taken from that component.
        assertTrue(SwingUtilities.isDescendingFrom(view.testInput, view.component))
        return editorEvent(project)
    }

    /**
     * update changes the presentation in place, so isEnabled is read after the call.
     */
    private fun enabled(id: String, e: AnActionEvent) = e.presentation.also { ActionManager.getInstance().getAction(id).update(e) }.isEnabled

    @Test
    fun `the run action shows the run window with the test case, the expected run's answer, then the actual run's`() {
        val e = event("class Solution { int[] twoSum(int[] a, int t) { return a; } }")
        InterpretClient.sessionOf(InterpretClient).stop()
        // The action runs on its own thread; after 500 ms, both enableToggle and runCode must be
        // disabled while it is running, then enabled again after join.
        val run = thread { ActionManager.getInstance().getAction("runCode").actionPerformed(e) }
        Thread.sleep(500)
        assertFalse(enabled("enableToggle", e) || enabled("runCode", e))
        run.join()
        assertTrue(enabled("enableToggle", e) && enabled("runCode", e))
        // The panel fields are checked in order: test case, expected answer "[0,1]", actual
        // output, then an empty error.
        assertEquals(listOf("[2,7,11,15]\n9", "[0,1]", "[2,7,11,15]\n9", ""), listOf(panel.testCase, panel.expected, panel.actual, panel.error).map { it.text })
        val window = ToolWindowManager.getInstance(e.project).getToolWindow(ResultWindow.ID)
        assertTrue(window.isVisible && window.component.getComponent(0) === panel)
    }

    @Test
    fun `a run whose site call fails is logged as a failed task and the action may run again`() {
        site().stop()
        val e = event("class Solution {}")
        // System.err is swapped to capture the log and restored in finally, even if the action
        // throws.
        val err = System.err
        val log = ByteArrayOutputStream().also { System.setErr(PrintStream(it, true)) }
        try {
            ActionManager.getInstance().getAction("runCode").actionPerformed(e)
        } finally {
            System.setErr(err)
        }
        // The failed call is logged with ERROR and ConnectException, and runCode is usable again
        // afterwards.
        assertTrue(log.toString().let { "ERROR" in it && "ConnectException" in it })
        assertTrue(enabled("runCode", e))
    }

    @Test
    fun `a run that fails to compile shows its error`() {
        ActionManager.getInstance().getAction("runCode").actionPerformed(event("class Solution {"))
        // "class Solution {" leaves one brace open, so the error reads "unbalanced brackets: 1".
        assertEquals("unbalanced brackets: 1", panel.error.text)
        assertEquals("[2,7,11,15]\n9", panel.testCase.text)
    }

    @Test
    fun `a run that does not finish in time logs the timeout`() {
        // With a 100 ms limit, the timeout shows up only as a notification; the error label keeps
        // "before".
        SettingsService.runTimeoutMillis = 100
        panel.error.text = "before"
        ActionManager.getInstance().getAction("runCode").actionPerformed(event("class Solution {"))
        assertEquals(TIMEOUT_MESSAGE, Notifications.Bus.POSTED.last().content)
        assertEquals("before", panel.error.text)
    }

    @Test
    fun `a result's error is the compile error, else the runtime error, and status 15 has its own`() {
        // The compile error wins over the runtime error, neither gives null, and status 15 yields
        // something other than the compile error.
        assertEquals("c", SubmissionResult(fullCompileError = "c", fullRuntimeError = "r").error)
        assertEquals("r", SubmissionResult(fullRuntimeError = "r").error)
        assertNull(SubmissionResult().error)
        assertNotEquals("c", SubmissionResult(statusCode = 15, fullCompileError = "c").error)
    }
}

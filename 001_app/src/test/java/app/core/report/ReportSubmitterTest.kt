/*
 * Tests the error report submitter found through the errorHandler extension, against a local
 * tracker server. A failure is filed as one issue in the plug-in's own tracker project, and its
 * description carries every report field. With the tracker down, the status is FAILED and one
 * error notification is posted.
 */
package app.core.report

import app.editor.tabs.openProblem
import com.google.gson.JsonParser
import com.intellij.ide.plugins.PluginHost
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.diagnostic.ErrorReportSubmitter
import com.intellij.openapi.diagnostic.IdeaLoggingEvent
import com.intellij.openapi.diagnostic.SubmittedReportInfo.SubmissionStatus
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import servers.TrackerServer

class ReportSubmitterTest {
    @TempDir
    lateinit var dir: File

    private fun submit(): SubmissionStatus? {
        val impl = PluginHost.extensions("errorHandler")[0].getAttribute("implementation")
        val submitter = PluginHost.instantiate(impl, null) as ErrorReportSubmitter
        var status: SubmissionStatus? = null
        // The status is read straight after submit returns, so the callback has to run before
        // then; otherwise the result is null.
        submitter.submit(arrayOf(IdeaLoggingEvent("failed", IllegalStateException("boom"))), "steps", null) { status = it.status }
        return status
    }

    @Test
    fun `an error is filed as one issue in the plug-in's tracker project with every report field`() {
        val projects = """[{"id":"0-1","name":"Other","shortName":"OT"},{"id":"0-2","name":"Struggle","shortName":"ST"}]"""
        val tracker = TrackerServer(JsonParser.parseString(projects).asJsonArray)
        // The tracker URL comes from a system property, and the property stays set after the test
        // ends.
        System.setProperty(ReportSubmitter.URL_SETTING, tracker.url())
        try {
            openProblem(PluginHost.openProject(dir), "Solution.java")
            assertEquals(SubmissionStatus.NEW_ISSUE, submit())
            val issue = tracker.issues.single()
            // Of the two listed projects, the issue goes to id 0-2, not to the first one in the
            // list.
            assertEquals("0-2", issue["project"].asJsonObject["id"].asString)
            val text = issue["description"].asString
            val report = ReportBuilder().buildReport("steps")
            // Each declared field of ReportData must appear in the description as name=. A new
            // field therefore also has to be written out there.
            ReportData::class.java.declaredFields.forEach { assertTrue(text.contains("${it.name}="), it.name) }
            listOf(report.kindName, report.productCode, report.osName, report.javaVendor, report.utilitiesClass,
                report.factoryClass, report.pluginVersion!!, "steps", "boom", "actionListInfo=Java").forEach { assertTrue(text.contains(it), it) }
        } finally {
            tracker.stop()
        }
    }

    @Test
    fun `with the tracker down the user is told it failed`() {
        val tracker = TrackerServer(JsonParser.parseString("[]").asJsonArray)
        System.setProperty(ReportSubmitter.URL_SETTING, tracker.url())
        // Stopping the server right after start leaves a URL that nothing answers.
        tracker.stop()
        val before = Notifications.Bus.POSTED.count { it.type == NotificationType.ERROR }
        assertEquals(SubmissionStatus.FAILED, submit())
        assertEquals(before + 1, Notifications.Bus.POSTED.count { it.type == NotificationType.ERROR })
    }
}

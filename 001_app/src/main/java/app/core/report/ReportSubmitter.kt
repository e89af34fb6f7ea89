/*
 * Hooks into the IDE's error reporting. submit() builds the report data, finds the tracker project
 * whose name equals the plug-in's name, and creates one issue there with the report and every
 * event's stack trace. The tracker's address comes from a system property. Any exception on the
 * way becomes a failure balloon and a FAILED status, which goes to the consumer and makes submit()
 * return false.
 */
package app.core.report

import app.action.lazy.PluginRegistry
import com.google.gson.JsonObject
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.diagnostic.ErrorReportSubmitter
import com.intellij.openapi.diagnostic.IdeaLoggingEvent
import com.intellij.openapi.diagnostic.SubmittedReportInfo
import com.intellij.openapi.diagnostic.SubmittedReportInfo.SubmissionStatus
import com.intellij.util.Consumer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.awt.Component

/** The IDE's error-report extension: files the error with the plug-in's report as an issue in the plug-in's tracker project. */
class ReportSubmitter : ErrorReportSubmitter() {
    override fun getReportActionText() = "Report to the plug-in's tracker"

    override fun submit(
        events: Array<IdeaLoggingEvent>,
        additionalInfo: String?,
        parentComponent: Component?,
        consumer: Consumer<in SubmittedReportInfo>,
    ): Boolean {
        // This all runs on the calling thread; each Retrofit execute() blocks until the tracker
        // answers.
        val status = try {
            file(events, ReportBuilder().buildReport(additionalInfo))
            SubmissionStatus.NEW_ISSUE
        } catch (e: Exception) {
            Notifications.Bus.notify(Notification(PluginRegistry.ID, "Error report failed", e.toString(), NotificationType.ERROR))
            SubmissionStatus.FAILED
        }
        consumer.consume(SubmittedReportInfo(status))
        return status == SubmissionStatus.NEW_ISSUE
    }

    /** Looks up the tracker project named as the plug-in, then creates the issue there. */
    private fun file(events: Array<IdeaLoggingEvent>, report: ReportData) {
        val api = Retrofit.Builder().baseUrl(System.getProperty(URL_SETTING)).addConverterFactory(GsonConverterFactory.create())
            .build().create(ProjectApi::class.java)
        val name = PluginRegistry.descriptor()?.name
        // Asks for projects with only their id and name. A failed answer, an empty body, or no
        // project with the plug-in's name ends in error(), so no issue is filed.
        val project = api.fetchProjects("id,name").execute().body()?.map { it.asJsonObject }
            ?.firstOrNull { it["name"]?.asString == name } ?: error("no tracker project $name")
        val issue = JsonObject()
        issue.add("project", JsonObject().apply { add("id", project["id"]) })
        // The summary is the first event's exception text, or its message when there is none; with
        // no events it is null.
        issue.addProperty("summary", events.firstOrNull()?.let { it.throwable?.toString() ?: it.message })
        // The report's data-class toString(), which lists every field by name, heads the
        // description. Each event's stack trace or message follows, one per line.
        issue.addProperty("description", "$report\n\n" + events.joinToString("\n") { it.throwable?.stackTraceToString() ?: it.message })
        val created = api.createIssue(issue, "idReadable").execute()
        // Any answer other than 2xx throws here, so submit() reports FAILED.
        check(created.isSuccessful) { "tracker answered ${created.code()}" }
    }

    companion object {
        /** The setting (system property) that holds the tracker's base URL. */
        const val URL_SETTING = "tracker.url"
    }
}

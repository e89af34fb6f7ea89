/*
 * Builds a ReportData snapshot from the IDE build, OS and JVM properties, the last action id and
 * registry lookups. The plugin version and language name are looked up only while ServiceHolder
 * has no entries. After the report is built, a null ConfigHolder instance puts a two-slot null
 * array into ServiceHolder, so the next call skips those two lookups unless the entries are reset.
 */
package app.core.report

import app.action.lazy.ActionRunner
import app.action.lazy.PluginRegistry
import app.config.ConfigHolder
import app.events.AppState
import app.kinds.ActionKindRegistry
import com.intellij.idea.IdeaLogger
import com.intellij.openapi.application.ApplicationInfo
import com.intellij.openapi.util.SystemInfo

class ReportBuilder {
    fun buildReport(extraInfo: String? = null): ReportData {
        val entries = ServiceHolder.getEntries()

        val appInfo = ApplicationInfo.getInstance()
        val buildInfo = appInfo.build

        val kindName = ActionKindRegistry.currentKind().name
        // With entries null the descriptor version is read, and it may still be null; once entries
        // exist, the field is null.
        val pluginVersion = if (entries == null) PluginRegistry.descriptor()?.version else null
        val actionListInfo = if (entries == null) AppState.current()?.language()?.displayName else null

        val report = ReportData(
            kindName = kindName,
            actionListInfo = actionListInfo,
            productCode = buildInfo.productCode,
            ideBuild = buildInfo.asStringWithoutProductCode(),
            osName = SystemInfo.OS_NAME,
            osVersion = SystemInfo.OS_VERSION,
            javaVendor = SystemInfo.JAVA_VENDOR,
            lastAction = IdeaLogger.ourLastActionId,
            utilitiesClass = ActionRunner.utilities().toString(),
            factoryClass = ActionKindRegistry.factory().toString(),
            extraInfo = extraInfo,
            pluginVersion = pluginVersion
        )

        // This runs after the report is built, so it only affects later calls.
        if (ConfigHolder.instance() == null) {
            ServiceHolder.setEntries(arrayOfNulls(2))
        }

        return report
    }
}

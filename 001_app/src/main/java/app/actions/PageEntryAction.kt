package app.actions

import app.events.StateHolder
import app.state.PageEntry
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

/** One list in the lists popup; choosing it adds it to the chosen lists, or takes it out. */
class PageEntryAction(service: RecentActionsService, private val entry: PageEntry) : DumbAwareAction(entry.name) {
    override fun actionPerformed(e: AnActionEvent) {
        val state = StateHolder.state
        state.lists = state.lists.toMutableSet().apply { if (!remove(entry.name)) add(entry.name) }
    }
}

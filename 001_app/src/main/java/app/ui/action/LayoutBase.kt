package app.ui.action

import app.editor.tabs.LayoutType
import app.events.ChangeListener
import app.events.SettingsService
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

/** Chooses how problems are laid out, and tells the project's editors. */
abstract class LayoutBase(private val type: LayoutType) : DumbAwareAction() {
    override fun actionPerformed(e: AnActionEvent) {
        SettingsService.layout = type
        e.project?.messageBus?.syncPublisher(ChangeListener.topic.topic)?.onChanged()
    }
}

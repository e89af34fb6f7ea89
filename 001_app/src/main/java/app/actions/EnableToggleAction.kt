/*
 * Activates InterpretClient when performed, and update greys the action out while the client
 * already reports itself active.
 */
package app.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import app.events.InterpretClient

/** [DumbAwareAction] that is enabled only while [InterpretClient.isActive] is false. */
class EnableToggleAction : DumbAwareAction() {

    override fun update(event: AnActionEvent) {
        event.presentation.isEnabled = !InterpretClient.isActive()
    }

    /**
     * Calls activate without checking isActive and relies on update having disabled the action.
     */
    override fun actionPerformed(event: AnActionEvent) = InterpretClient.activate()
}

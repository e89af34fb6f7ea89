/*
 * Shows a combo box that lists every ActionKind. Its button text and icon follow
 * ActionKindRegistry.current(), and the popup preselects the matching entry. The combo is disabled
 * while InterpretClient is active.
 */
package app.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.ex.ComboBoxAction
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.util.Condition
import app.events.InterpretClient
import app.kinds.ActionKind
import app.kinds.ActionKindRegistry
import javax.swing.JComponent

/** [ComboBoxAction] for choosing the current [ActionKind]. */
class PopupSelectorAction : ComboBoxAction(), DumbAware {

    override fun createPopupActionGroup(button: JComponent?) = DefaultActionGroup().apply {
        // Adds one ItemAction per enum value, in declaration order, each time the popup group is
        // built.
        ActionKind.values().forEach { add(ItemAction(it)) }
    }

    override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = !InterpretClient.isActive()

        val action = ActionKindRegistry.current()
        e.presentation.text = action.displayName()
        e.presentation.icon = action.icon()
    }

    override fun getPreselectCondition() = Condition(this::isSelected)

    private fun isSelected(action: AnAction?) : Boolean {
        // The cast has no check, so the popup may contain only ItemAction entries, which is what
        // createPopupActionGroup builds.
        return (action as ItemAction).kind() == ActionKindRegistry.current()
    }
}

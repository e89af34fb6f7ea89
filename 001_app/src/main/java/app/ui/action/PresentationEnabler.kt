/*
 * Sets an action's enabled flag from the editor panel in the event's data and a project check,
 * either directly or when run as a function value.
 */
package app.ui.action

import app.editor.tabs.EditorView
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project

internal class PresentationEnabler(val event: AnActionEvent, private val enableChecker: EnableChecker,
                                   private val project: Project) : () -> Unit
{
    fun updatePresentation()
    {
        val selectedState = event.getData(EditorView.dataKey())?.findPanel(false)

        event.presentation.isEnabled =
            when
            {
                // A missing view or panel, or a panel without content, disables the action;
                // otherwise enabled is the negation of isEnabledFor.
                selectedState == null -> false
                !selectedState.hasContent() -> false
                else -> !enableChecker.isEnabledFor(project)
            }
    }

    // Lets the instance run as a plain () -> Unit callback.
    override fun invoke() = updatePresentation()
}

/*
 * An IDE action that calls closeAll on the TaskManager of the current project, but only when a
 * project is open and the closeAllWindow setting is on. A shared companion array gates it:
 * actionPerformed does nothing while that array is null, and update registers a four-slot array
 * with ConfigHolder in that case.
 */
package app.action

import app.ActionContext.config.ConfigHolder
import app.action.lazy.ActionRunner
import app.action.lazy.TaskManager
import app.events.SettingsService
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.application.invokeAndWaitIfNeeded

class CloseAllWindowsAction : AnAction() {

    init {
        // Lets the action run while a modal dialog is open.
        isEnabledInModalContext = true
        if (ConfigHolder.current() == null) {
            // Replaces the shared array, seen by every instance, whenever ConfigHolder has no
            // current value.
            states = arrayOfNulls(2)
        }
    }

    override fun update(e: AnActionEvent) {
        val currentStates = states
        val presentation: Presentation = e.presentation
        // With no project open the action is hidden and disabled.
        presentation.isEnabledAndVisible = e.project != null
        if (currentStates == null) {
            ConfigHolder.register(arrayOfNulls<String>(4))
        }
    }

    override fun actionPerformed(e: AnActionEvent) {
        val currentStates = states
        val settings = SettingsService.state
        // Only acts when closing all windows is enabled in the settings
        if (currentStates == null || !settings.closeAllWindow) {
            return
        }
        // Runs the block on the UI thread and waits for it when called from another thread.
        invokeAndWaitIfNeeded {
            ActionRunner.execute {
                TaskManager.of(ProjectHolder.instance.currentProject()).closeAll()
            }
        }
    }

    companion object {
        // Shared state array; the action returns early while it is unset
        @JvmStatic
        var states: Array<ConfigHolder?>? = null

        init {
            // Runs once when the class loads, before any instance init, so states starts as a
            // one-slot array.
            if (states == null) {
                states = arrayOfNulls(1)
            }
        }
    }
}

/*
 * The action is visible only while VisibilityPolicy.shouldShow() returns true, and it passes its
 * work to one ActionSupport shared through the companion object.
 */
package app.actions

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import app.action.lazy.VisibilityPolicy

class VisibilityAction : DumbAwareAction() {

    override fun update(e: AnActionEvent) {
        e.presentation.isVisible = VisibilityPolicy.shouldShow()
    }

    override fun actionPerformed(e: AnActionEvent) {
        helper.perform()
    }

    companion object {
        @JvmField
        val helper = ActionSupport()
    }
}

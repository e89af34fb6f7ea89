/*
 * Chooses where to show a popup: at a visible editor if there is one, otherwise under the button
 * that fired the action, otherwise by the event's data context; with no showing editor and no
 * event, nothing is shown.
 */
package app.action.lazy

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.ui.InplaceButton

object PopupPositioner {
    fun showPopupAtEvent(popup: JBPopup, editor: Editor?, event: AnActionEvent?) {
        // An editor whose component is not showing falls through to event-based placement.
        if (editor != null && editor.component.isShowing) {
            popup.showInBestPositionFor(editor)
        } else if (event != null) {
            val inputEvent = event.inputEvent
            val source = inputEvent?.source
            // The popup is at least as large as the button and opens directly below it.
            if (source is InplaceButton) {
                popup.setMinimumSize(source.size)
                popup.showUnderneathOf(source)
            } else if (source is ActionButton) {
                popup.setMinimumSize(source.size)
                popup.showUnderneathOf(source)
            } else {
                // This also covers a missing input event, because the source is then null.
                popup.showInBestPositionFor(event.dataContext)
            }
        }
    }
}

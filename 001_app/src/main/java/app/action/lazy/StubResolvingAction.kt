/*
 * Runs a wrapped action, swapping a stub delegate for the action registered under the stub's id
 * whenever ActionContext reports a current id; with no current id the delegate runs directly.
 */
package app.action.lazy

import com.intellij.openapi.actionSystem.ActionStubBase
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

open class StubResolvingAction internal constructor(
  private val delegate: AnAction,
  text: String,
) : DumbAwareAction(text) {

  override fun actionPerformed(e: AnActionEvent) {
    val id = ActionContext.currentId()

    val impl =
      if (id != null && delegate is ActionStubBase) {
        // If nothing is registered under the stub's id, the event is dropped.
        ActionRegistry.findAction(delegate.id) ?: return
      } else {
        delegate
      }

    // Only with a current id does update run first, skipping disabled actions.
    if (id != null) {
      impl.update(e)
      if (!e.presentation.isEnabled) return
    }

    impl.actionPerformed(e)
  }
}

/** plugin.xml's lazy entry for closing all windows: the stub of the action registered under its id. */
class CloseAllWindowsStub : StubResolvingAction(IdStub("closeAllWindows"), "Close All Windows")

/**
 * Its actionPerformed is empty, so it does work only when replaced by lookup.
 */
private class IdStub(private val id: String) : AnAction(), ActionStubBase {
  override fun getId() = id

  override fun actionPerformed(e: AnActionEvent) {}
}

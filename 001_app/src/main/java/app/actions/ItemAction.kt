package app.actions

import app.kinds.ActionKind
import app.kinds.ActionKindRegistry
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction

/** One site kind in the kind selector's popup; choosing it makes it current. */
class ItemAction(private val kind: ActionKind) : DumbAwareAction(kind.displayName(), null, kind.icon()) {
    fun kind() = kind

    override fun actionPerformed(e: AnActionEvent) = ActionKindRegistry.select(kind)
}

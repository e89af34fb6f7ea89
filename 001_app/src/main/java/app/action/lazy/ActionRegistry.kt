package app.action.lazy

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction

/** The actions registered with the IDE, by id. */
object ActionRegistry {
    fun findAction(id: String): AnAction? = ActionManager.getInstance().getAction(id)
}

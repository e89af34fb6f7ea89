package app.ui.action

import app.editor.tabs.EditorView
import com.intellij.openapi.project.Project

/** Opens the association dialog; the view is refreshed when the user accepts it. */
class OpenDialogAction(
    private val project: Project,
    private val editor: AssociationEditor,
    private val target: EditorView,
    private val association: List<*>,
) : () -> Unit {
    override fun invoke() {
        if (editor.edit(project, association)) target.refresh()
    }
}

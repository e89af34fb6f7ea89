package app.ui.action

import com.intellij.openapi.project.Project

/** The dialog that edits a view's file associations; true when the user accepts it. */
fun interface AssociationEditor {
    fun edit(project: Project, association: List<*>): Boolean
}

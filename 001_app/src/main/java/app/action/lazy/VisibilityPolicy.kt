package app.action.lazy

import com.intellij.openapi.project.ProjectManager

/** The support action shows while a project is open. */
object VisibilityPolicy {
    fun shouldShow(): Boolean = ProjectManager.getInstance().openProjects.isNotEmpty()
}

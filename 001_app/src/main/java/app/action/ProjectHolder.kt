package app.action

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager

/** Finds the project the user works in. */
class ProjectHolder private constructor() {
    fun currentProject(): Project? = ProjectManager.getInstance().openProjects.lastOrNull()

    companion object {
        val instance = ProjectHolder()
    }
}

package app.ui.action

import com.intellij.openapi.project.Project

/** Tells whether a step is on for a project. */
fun interface EnableChecker {
    fun isEnabledFor(project: Project): Boolean
}

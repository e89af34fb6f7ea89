/*
 * Resolves a query in a background task, then passes the result, the untrimmed query and the
 * candidate's key to the controller's presenter.
 */
package app.actions

import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.Task
import com.intellij.openapi.project.Project
import plugin.core.app.problems.Candidate

class BackgroundProcessTask(
        private val controller: ProjectController,
        private val query: String,
        private val item: Candidate,
        project: Project,
        title: String
) : Task.Backgroundable(project, title) {

    override fun run(indicator: ProgressIndicator) {
        // The resolver gets the trimmed query, but present on the next line receives the query
        // untrimmed.
        val result = controller.resolver.resolve(query.trim(), item.key())
        controller.presenter.present(result, query, item.key())
    }
}

package app.events

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project

/** Project service: the project's session state; a reset on the plug-in's project topic drops it. */
class ProjectSession(project: Project) {
    @Volatile
    var state: ProjectState? = null

    init {
        ApplicationManager.getApplication().messageBus.connect(project)
            .subscribe(ProjectEventListener.topicHolder.topic, ProjectEventAdapter(this))
    }

    fun reset() {
        state = null
    }
}

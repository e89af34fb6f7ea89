package app.events

import com.intellij.openapi.project.Project
import com.intellij.util.messages.Topic

/** An editor's subscriptions to the project's topics, dropped together when the editor goes. */
class EventManager(project: Project) {
    private val connection = project.messageBus.connect()

    fun <L> on(topic: Topic<L>, listener: L) = connection.subscribe(topic, listener)

    fun dispose() = connection.disconnect()
}

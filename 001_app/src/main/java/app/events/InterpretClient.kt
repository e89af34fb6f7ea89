package app.events

import com.intellij.openapi.application.ApplicationManager

/** Client of the site's run service; a reset on the plug-in's project topic restarts its run session. */
object InterpretClient {
    /** A run session: active from its start until stopped. */
    class Session {
        @Volatile
        var active = false

        fun stop() {
            active = false
        }
    }

    @Volatile
    private var session: Session? = null

    init {
        ApplicationManager.getApplication().messageBus.connect()
            .subscribe(ProjectEventListener.topicHolder.topic, ProjectCloseListener(this))
    }

    fun isActive() = session?.active == true

    fun activate() {
        sessionOf(this).active = true
    }

    /** Starts a new session when the last one was cleared. */
    fun restart() = activate()

    @JvmStatic
    fun sessionOf(client: InterpretClient): Session = client.session ?: Session().also { client.session = it }

    @JvmStatic
    fun clear(client: InterpretClient) {
        client.session = null
    }
}

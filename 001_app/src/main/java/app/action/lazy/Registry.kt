package app.action.lazy

import app.editor.tabs.Lifecycle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.ui.LicensingFacade
import java.util.concurrent.atomic.AtomicInteger

/** The plug-in's licence state, from the licence server, and the counts of its problems' lifecycle events. */
class Registry private constructor() {
    private val open = AtomicInteger()
    private val save = AtomicInteger()
    private val close = AtomicInteger()
    private val reset = AtomicInteger()

    @Volatile
    private var valid = false

    /** Asks the licence server; without its confirmation the plug-in is unlicensed. */
    fun update() {
        valid = LicensingFacade.getInstance()?.getConfirmationStamp(PluginRegistry.ID) != null
    }

    fun isValid(): Boolean = valid

    companion object {
        val instance by lazy {
            Registry().also {
                ApplicationManager.getApplication().messageBus.connect().subscribe(Lifecycle.topics.topic, CounterListener(it))
            }
        }

        @JvmStatic
        fun openCounter(registry: Registry) = registry.open

        @JvmStatic
        fun saveCounter(registry: Registry) = registry.save

        @JvmStatic
        fun closeCounter(registry: Registry) = registry.close

        @JvmStatic
        fun resetCounter(registry: Registry) = registry.reset
    }
}

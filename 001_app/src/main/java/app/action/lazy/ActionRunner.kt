package app.action.lazy

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState

/** Runs the plug-in's UI work: now, or later on the UI thread. */
object ActionRunner {
    fun execute(block: () -> Unit) = block()

    @JvmOverloads
    fun runLazily(state: ModalityState = ModalityState.defaultModalityState(), block: () -> Unit) =
        ApplicationManager.getApplication().invokeLater(block, state)

    /** The class that holds these utilities, as error reports name it. */
    fun utilities(): Any = javaClass.name
}

package app.action.lazy

import com.intellij.openapi.application.ApplicationManager

/** Runs the plug-in's UI steps: now, or later on the UI thread. */
object ActionRunner {
    fun execute(block: () -> Unit) = block()

    fun runLazily(owner: Any? = null, block: () -> Unit) = ApplicationManager.getApplication().invokeLater(block)
}

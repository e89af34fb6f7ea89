package app.action.lazy

import com.intellij.openapi.application.ApplicationManager

/** Finds the plug-in's application services by the type asked for. */
object ServiceLocator {
    inline fun <reified T : Any> resolve(): T = ApplicationManager.getApplication().getService(T::class.java)
}

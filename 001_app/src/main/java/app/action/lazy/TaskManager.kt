/*
 * Keeps one manager per project in a weak map, and holds the project itself weakly. Each manager
 * remembers the tool-window ids it has shown, so closeAll() hides only those and then forgets
 * them. Once the project is gone, window lookups give null and the calls do nothing.
 */
package app.action.lazy

import app.editor.tabs.ResultWindow
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowManager
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** The plug-in's windows open in one project: prepare() shows the run window, closeAll() hides them all. */
class TaskManager private constructor(project: Project?) {
    private val project = WeakReference(project)
    private val windows = mutableSetOf<String>()

    val openWindows: Set<String> get() = windows

    private fun window(id: String) = project.get()?.let { ToolWindowManager.getInstance(it).getToolWindow(id) }

    fun prepare() {
        // Without the project or the run window, nothing is shown or recorded.
        val run = window(ResultWindow.ID) ?: return
        run.show()
        windows += ResultWindow.ID
    }

    fun closeAll() {
        windows.forEach { window(it)?.hide() }
        windows.clear()
    }

    companion object {
        private val managers = WeakHashMap<Project?, TaskManager>()

        @JvmStatic
        fun of(project: Project?): TaskManager = synchronized(managers) { managers.getOrPut(project) { TaskManager(project) } }
    }
}

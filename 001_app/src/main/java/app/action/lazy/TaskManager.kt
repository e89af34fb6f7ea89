package app.action.lazy

import com.intellij.openapi.project.Project
import java.util.WeakHashMap

/** The plug-in's windows open in one project: prepare() opens the run window, closeAll() closes them all. */
class TaskManager private constructor() {
    private val windows = mutableSetOf<String>()

    val openWindows: Set<String> get() = windows

    fun prepare() {
        windows += "run"
    }

    fun closeAll() = windows.clear()

    companion object {
        private val managers = WeakHashMap<Project?, TaskManager>()

        @JvmStatic
        fun of(project: Project?): TaskManager = synchronized(managers) { managers.getOrPut(project) { TaskManager() } }
    }
}

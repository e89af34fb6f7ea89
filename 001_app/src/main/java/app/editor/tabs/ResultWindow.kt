package app.editor.tabs

import app.action.lazy.ServiceLocator
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory

/** Fills the run window when it is first shown: the result panel of the runs. */
class ResultWindow : ToolWindowFactory {
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
        toolWindow.component.add(ServiceLocator.resolve<ResultPanel>())
    }

    companion object {
        /** The run window's id in plugin.xml. */
        const val ID = "Run Result"
    }
}

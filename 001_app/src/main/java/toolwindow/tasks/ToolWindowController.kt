package toolwindow.tasks

import app.events.SettingsService
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import javax.swing.Icon
import javax.swing.ImageIcon

/** Fills the tool window when it is first shown: the problem panel, loaded from the site. */
class ToolWindowController : ToolWindowFactory {
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) =
        ApplicationManager.getApplication().invokeLater(ShowWindowTask(this, toolWindow))

    private fun show(toolWindow: ToolWindow) {
        val panel = ToolWindowPanel(toolWindow.project)
        toolWindow.component.add(panel)
        ReloadTask(panel, Request(Request.Filter("")), true).run()
    }

    companion object {
        /** The stripe title and icon, as the settings name them. */
        val stripeTitle: String get() = SettingsService.state.toolbarName
        val icon: Icon get() = ImageIcon(SettingsService.state.toolbarIcon.orEmpty())

        @JvmStatic fun showToolWindow(controller: ToolWindowController, toolWindow: ToolWindow) = controller.show(toolWindow)
    }
}

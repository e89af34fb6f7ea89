package app.editor.tabs

import app.actions.BackgroundProcessTask
import app.actions.ProjectController
import app.core.Candidate
import app.events.SettingsService
import app.events.TabsContext
import app.model.LoadMode
import app.model.PageRequest
import app.ui.action.ProjectKeys
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import javax.swing.JLabel

/** A project's problem tabs: opens a problem in its editor, or brings the problem's open tab up to date. */
class ProjectTabsContext(private val project: Project) : TabsContext {
    private val tabs = LinkedHashMap<String, MarkdownSplitEditor>()
    private var current: String? = null

    init {
        ProjectKeys.watch(project)
    }

    override fun getId() = current

    fun tab(name: String) = tabs[name]

    /** Opens a problem, as a double-click on it in the tool window does. */
    fun open(name: String, file: TabFile?) = ApplicationManager.getApplication().invokeLater(CommandRunner(this, file, name))

    /** Looks for a query in the pages of a problem open in a tab (the shown one kept first), in the background, and tells what it found. */
    fun find(query: String, item: plugin.core.app.problems.Candidate) = BackgroundProcessTask(ProjectController({ q, _ -> tab(item.id)?.run { persist(); query(q) } },
        { r, q, key -> Notifications.Bus.notify(Notification("Problems", key, "$q: ${r ?: "not found"}", NotificationType.INFORMATION)) }),
        query, item, project, "Find").queue()

    /** The layout from the settings, kept for the project until they change. */
    private fun layout() = project.getUserData(ProjectKeys.getDataKey())
        ?: SettingsService.layout.also { project.putUserData(ProjectKeys.getDataKey(), it) }

    companion object {
        @JvmStatic
        fun getInstance(project: Project): ProjectTabsContext = project.getService(ProjectTabsContext::class.java)

        @JvmStatic
        fun getProject(context: ProjectTabsContext) = context.project

        fun layoutOf(project: Project) = getInstance(project).layout()

        @JvmStatic
        fun openTab(context: ProjectTabsContext, name: String, file: TabFile) {
            val manager = FileEditorManager.getInstance(context.project)
            val kept = context.tabs[name]
            if (kept == null || kept.isDisposed() || kept.file != file.file) {
                kept?.takeUnless { it.isDisposed() }?.let { manager.closeFile(it.file) }
                val editor = MarkdownSplitEditor(context.project, file.file, context)
                context.tabs[name] = editor
                manager.openEditor(editor)
            } else manager.selectEditor(kept)
            updateTab(context, name, file)
        }

        /** Shows the tab's problem anew in the layout in force; a null file keeps its page. */
        @JvmStatic
        fun updateTab(context: ProjectTabsContext, name: String, file: TabFile?) {
            val editor = context.tabs[name] ?: return
            context.current = name
            TopComponentRemover(StateFlags(context.project, editor)).run()
            val top = JLabel(name)
            editor.putUserData(TabKeys.topComponentKey, top)
            FileEditorManager.getInstance(context.project).addTopComponent(editor, top)
            editor.setTitle(name)
            editor.addListener(context.layout())
            if (file != null) editor.save(Candidate(LoadMode.FULL), PageRequest(0, file.description))
        }
    }
}

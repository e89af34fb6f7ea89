package app.ui.action

import app.editor.tabs.EditorHolder
import app.editor.tabs.EditorView
import app.editor.tabs.MarkdownSplitEditor
import app.events.AssociationHost
import app.events.InterpretClient
import app.events.TabsContext
import app.kinds.model.ModelElement
import com.intellij.ide.util.ElementsChooser
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogBuilder

/** Opens the association dialog of the problem editor in view; enabled while it has code and no run is active. */
class AssociationsAction : DumbAwareAction() {
    override fun update(e: AnActionEvent) {
        val project = e.project ?: return run { e.presentation.isEnabled = false }
        PresentationEnabler(e, { InterpretClient.isActive() }, project)()
    }

    override fun actionPerformed(e: AnActionEvent) {
        val view = e.getData(EditorView.dataKey()) as? MarkdownSplitEditor ?: return
        val files = AssociationHost.editor(AssociationHost.getInstance(view.project)).associateFiles
        val elements = listOfNotNull(KeyResolver.getKey(TabsContext { view.getTitle() })?.let { files[it] }).map(::ModelElement)
        OpenDialogTask(view.project, ElementsDialog(MarkdownSplitEditor.getEditorHolder(view)), view, elements).run()
    }
}

/** The current problem's files, marked; a mark changed goes to the editor's code side. */
internal class ElementsDialog(private val holder: EditorHolder) : AssociationEditor {
    override fun edit(project: Project, association: List<*>) = DialogBuilder(project).centerPanel(
        ElementsChooser(association.filterIsInstance<ModelElement>(), true).apply { addElementsMarkListener(MarkChangeListener(holder)) }
    ).showAndGet()
}

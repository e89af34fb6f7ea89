package app.ui.action

import app.action.lazy.MessageFormatter
import app.editor.tabs.EditorView
import app.editor.tabs.Item
import app.editor.tabs.ItemNode
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ex.ToolbarLabelAction

/**
 * A non-interactive toolbar label that shows the 1-based position of the selected item in the
 * active editor. It is visible only while the editor's state reports itself as visible.
 */
class ItemCountLabelAction : ToolbarLabelAction() {

    override fun update(event: AnActionEvent) {
        val s = nodeState(event)

        event.presentation.isVisible = s != null && s.visible

        // Nothing is selected: keep the current text.
        val itemIndex = nodeItemIndex(event)?.plus(1)
        if (itemIndex == null) { return }

        event.presentation.text = MessageFormatter.format(labelFormat, itemIndex)
    }

    companion object {
        // Format pattern handed to MessageFormatter together with the item position.
        private val labelFormat: String = ""
    }
}

private fun nodeState(event: AnActionEvent): ItemNode? {
    val strings = StringTable.strings()
    if (strings == null) { return null }

    val ev = event.getData(EditorView.Keys.dataKey())
    if (ev == null) { return null }

    val s: ItemNode? = ev.state
    return s
}

private fun nodeItemIndex(event: AnActionEvent): Int? {
    val strings = StringTable.strings()
    if (strings == null) { return null }

    val ev = event.getData(EditorView.Keys.dataKey())
    if (ev == null) { return null }

    val s: ItemNode? = ev.state
    if (s == null) { return null }

    val i: Item? = s.selectedItem
    if (i == null) { return null }

    return i.index()
}

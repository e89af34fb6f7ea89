package app.editor.tabs

import java.awt.BorderLayout
import javax.swing.JPanel

/** The editor's root panel; persisting keeps the shown page in the page store. */
class ViewHandle(private val editor: MarkdownSplitEditor) {
    val component = JPanel(BorderLayout())
    var isSaving = false

    fun persist() {
        val shown = editor.getPresenter()
        MarkdownSplitEditor.getPageStore(editor).root[shown.index ?: return] = shown.content
    }
}

package app.editor.tabs

import com.intellij.openapi.actionSystem.DataProvider
import java.awt.BorderLayout
import javax.swing.JPanel

/** The editor's root panel, which provides the editor to actions; persisting keeps the shown page in the page store. */
class ViewHandle(private val editor: MarkdownSplitEditor) {
    val component: JPanel = object : JPanel(BorderLayout()), DataProvider {
        override fun getData(dataId: String) = editor.takeIf { dataId == EditorView.dataKey().name }
    }
    var isSaving = false

    fun persist() {
        val shown = editor.getPresenter()
        MarkdownSplitEditor.getPageStore(editor).root[shown.index ?: return] = shown.content
    }
}

package app.ui.action

import app.editor.tabs.LayoutOrderMap
import app.editor.tabs.MarkdownSplitEditor
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JSplitPane

/** Makes one part of a problem editor's layout. */
abstract class EditorFactoryBase(private val make: (MarkdownSplitEditor) -> JComponent?, @Suppress("UNUSED_PARAMETER") marker: Any?) {
    fun create(editor: MarkdownSplitEditor) = make(editor)
}

/** Nothing: a disposed editor. */
object NullFunction : (MarkdownSplitEditor) -> JComponent? {
    override fun invoke(editor: MarkdownSplitEditor): JComponent? = null
}

/** The problem's page. */
object OutlineFunction : (MarkdownSplitEditor) -> JComponent? {
    override fun invoke(editor: MarkdownSplitEditor): JComponent = JScrollPane(editor.getPresenter().pane)
}

/** The code, with its test input under it. */
object PlainFunction : (MarkdownSplitEditor) -> JComponent? {
    override fun invoke(editor: MarkdownSplitEditor): JComponent = JPanel(BorderLayout()).apply {
        add(editor.getEditor().component)
        add(editor.testInput, BorderLayout.SOUTH)
    }
}

/** Page and code side by side, in the order of the editor's layout kind. */
object SplitFunction : (MarkdownSplitEditor) -> JComponent? {
    override fun invoke(editor: MarkdownSplitEditor): JComponent {
        val problem = OutlineFunction(editor)
        val code = PlainFunction(editor)
        return when (LayoutOrderMap.layoutOrder[editor.kind().ordinal]) {
            1 -> JSplitPane(JSplitPane.VERTICAL_SPLIT, problem, code)
            2 -> JSplitPane(JSplitPane.VERTICAL_SPLIT, code, problem)
            3 -> JSplitPane(JSplitPane.HORIZONTAL_SPLIT, code, problem)
            else -> JSplitPane(JSplitPane.HORIZONTAL_SPLIT, problem, code)
        }
    }
}

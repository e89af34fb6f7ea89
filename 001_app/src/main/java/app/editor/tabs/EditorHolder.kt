package app.editor.tabs

import app.kinds.model.ModelElement

/** An editor's code side: its text editor and the elements marked for it. */
class EditorHolder(private val source: MarkdownSplitEditor) {
    private val marked = HashSet<ModelElement>()

    fun getSource() = source

    fun getEditorTarget() = source.getTextEditor()

    fun applyMark(element: ModelElement, value: Boolean) {
        if (value) marked += element else marked -= element
    }

    fun refresh() = source.refresh()
}

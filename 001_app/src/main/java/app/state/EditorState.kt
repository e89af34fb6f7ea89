package app.state

import app.editor.tabs.EditorView

/** The code panel of an editor view, as the actions see it. */
class EditorState(private val view: EditorView) {
    /** Takes a run while the view is not busy. */
    fun accepts() = view.isReady

    fun hasContent() = view.editor.document.text.isNotBlank()
}

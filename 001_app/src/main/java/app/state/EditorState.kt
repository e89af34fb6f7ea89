package app.state

import app.editor.tabs.EditorView
import app.editor.tabs.MarkdownSplitEditor
import app.editor.tabs.Titled
import app.events.PageStore
import app.submit.result.InterpretRequest

/** The code panel of an editor view, as the actions see it, and the input of a run of its code. */
class EditorState(private val view: EditorView) {
    /** Takes a run while the view is not busy. */
    fun accepts() = view.isReady

    fun hasContent() = view.editor.document.text.isNotBlank()

    /** The problem the code solves: its tab's name, the problem's slug. */
    fun target() = (view as Titled).title

    /** Names the problems. */
    fun resolver() = PageStore

    /** What a run sends: the language, the problem, the code and the test input typed under it. */
    fun request() = InterpretRequest(view.selection?.lang?.slug ?: view.file.extension.orEmpty(),
        PageStore.problems.find { it.key == target() }?.id.orEmpty(), view.editor.document.text,
        (view as MarkdownSplitEditor).testInput.text)
}

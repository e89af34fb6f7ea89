/*
 * Drives the outer editor through one ordered sequence, raising loading and rendering flags before
 * rendering and ending with finishSave after refresh.
 */
package app.editor.tabs

import app.core.Candidate
import app.model.LoadMode
import app.model.PageRequest

// Saves the current view, renders the requested page into the active presenter and refreshes the editor.
internal class SaveAction(
    private val outer: MarkdownSplitEditor,
    private val session: Candidate,
    private val request: PageRequest,
) : () -> Unit {

    override fun invoke() {
        MarkdownSplitEditor.setLoading(outer, true)
        outer.view.persist()
        // The saving flag is true for any load mode except NONE.
        outer.view.isSaving = session.mode != LoadMode.NONE
        MarkdownSplitEditor.setRendering(outer, true)
        MarkdownSplitEditor.setPageState(outer, PageState(request.kind, request.page))
        val rendered = PageRenderer(MarkdownSplitEditor.parentOf(outer), request).render()
        // Persists the active presenter first, then calls setContent on the object that persist
        // returns.
        MarkdownSplitEditor.activePresenter(outer).persist().setContent(rendered)
        MarkdownSplitEditor.refreshFileContext(outer)
        outer.refresh()
        MarkdownSplitEditor.finishSave(outer)
    }
}

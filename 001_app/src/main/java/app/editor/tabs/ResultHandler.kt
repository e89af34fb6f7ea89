/*
 * Persists the outer editor only when the callback reports failure.
 */
package app.editor.tabs

internal class ResultHandler(
    private val outer: MarkdownSplitEditor,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (!success) outer.persist()
    }
}

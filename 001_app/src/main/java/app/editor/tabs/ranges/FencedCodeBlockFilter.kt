/*
 * Matches the language name of each fenced code block against a descriptor, acting as a
 * two-argument predicate that hands the chosen block and its index back through shared refs.
 */
package app.editor.tabs.ranges

import app.comment.style.LanguageDescriptor
import com.vladsch.flexmark.ast.FencedCodeBlock
import com.vladsch.flexmark.html.HtmlRendererOptions
import kotlin.jvm.internal.Ref

internal class FencedCodeBlockFilter(
    private val filter: LanguageDescriptor,
    private val indexRef: Ref.IntRef,
    private val blockRef: Ref.ObjectRef<FencedCodeBlock>,
    private val options: HtmlRendererOptions
) : (FencedCodeBlock, Int) -> Boolean {
    // On a match, stores the block and its index and returns false to stop the iteration.
    override fun invoke(block: FencedCodeBlock, index: Int): Boolean {
        val guard = MarkdownHtmlRenderer.getGuard()
        val value = filter.matches(MarkdownHtmlRenderer.getLanguageName(block, options))
        return when {
            // Without a guard, the refs stay untouched and the raw match result is returned, so a
            // match yields true here rather than false.
            guard == null -> value
            !value -> true
            else -> {
                indexRef.element = index
                blockRef.element = block
                false
            }
        }
    }
}

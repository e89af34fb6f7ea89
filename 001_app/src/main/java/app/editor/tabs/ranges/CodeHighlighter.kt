package app.editor.tabs.ranges

import com.intellij.lang.Language
import com.vladsch.flexmark.ast.FencedCodeBlock
import com.vladsch.flexmark.util.sequence.Escaping

/** A fenced block's code as HTML; colouring is the IDE's, so here it is the code escaped. */
object CodeHighlighter {
    fun render(language: Language, block: FencedCodeBlock): String =
        Escaping.escapeHtml(block.contentChars.normalizeEOL(), false)
}

package app.core.lexer

import z.c.p.lang.psi.ElementTypes2
import com.intellij.lexer.MergingLexerAdapter
import com.intellij.psi.tree.TokenSet
import lexer.ParserLexer

/**
 * Lexer with token merging.
 * Uses a raw lexer plus a merging adapter.
 */
class CodeLexer : MergingLexerAdapter(
    ParserLexer(1),
    MERGED_TOKENS
) {
    companion object {
        private val MERGED_TOKENS = TokenSet.create(
            ElementTypes2.FIRST_MERGED_TYPE,
            ElementTypes2.SECOND_MERGED_TYPE
        )
    }
}

// Stand-in for the IDE's lexer that joins runs of tokens of the given types into one token.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

public class MergingLexerAdapter extends Lexer {
    private final Lexer original;
    private final TokenSet tokensToMerge;
    private IElementType tokenType;
    private int tokenStart;
    private int tokenEnd;

    public MergingLexerAdapter(Lexer original, TokenSet tokensToMerge) {
        this.original = original;
        this.tokensToMerge = tokensToMerge;
    }

    @Override
    public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        original.start(buffer, startOffset, endOffset, initialState);
        locateToken();
    }

    private void locateToken() {
        tokenStart = original.getTokenStart();
        tokenType = original.getTokenType();
        tokenEnd = original.getTokenEnd();
        if (tokenType == null) return;
        original.advance();
        while (tokensToMerge.contains(tokenType) && original.getTokenType() == tokenType) {
            tokenEnd = original.getTokenEnd();
            original.advance();
        }
    }

    @Override
    public IElementType getTokenType() {
        return tokenType;
    }

    @Override
    public int getTokenStart() {
        return tokenStart;
    }

    @Override
    public int getTokenEnd() {
        return tokenEnd;
    }

    @Override
    public void advance() {
        locateToken();
    }

    @Override
    public int getBufferEnd() {
        return original.getBufferEnd();
    }
}

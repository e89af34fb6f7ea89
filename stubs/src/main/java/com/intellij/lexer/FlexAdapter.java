// Stand-in for the IDE's adapter of a generated scanner to a Lexer.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

import java.io.IOException;
import java.io.UncheckedIOException;

public class FlexAdapter extends Lexer {
    private final FlexLexer flex;
    private IElementType tokenType;
    private int tokenStart;
    private int tokenEnd;
    private int bufferEnd;

    public FlexAdapter(FlexLexer flex) {
        this.flex = flex;
    }

    @Override
    public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        tokenStart = tokenEnd = startOffset;
        bufferEnd = endOffset;
        tokenType = null;
        flex.reset(buffer, startOffset, endOffset, initialState);
    }

    private void locateToken() {
        if (tokenType != null) return;
        tokenStart = tokenEnd;
        try {
            tokenType = flex.advance();
        } catch (IOException e) {
            // This stub rethrows the failure, unlike the IDE's adapter, which turns a scanner
            // failure into one bad-character token running to the buffer end.
            throw new UncheckedIOException(e);
        }
        tokenEnd = tokenType == null ? bufferEnd : flex.getTokenEnd();
    }

    @Override
    public IElementType getTokenType() {
        locateToken();
        return tokenType;
    }

    @Override
    public int getTokenStart() {
        locateToken();
        return tokenStart;
    }

    @Override
    public int getTokenEnd() {
        locateToken();
        return tokenEnd;
    }

    @Override
    public void advance() {
        locateToken();
        tokenType = null;
    }

    @Override
    public int getBufferEnd() {
        return bufferEnd;
    }
}

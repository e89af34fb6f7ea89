// Stand-in for the IDE's lexer: tokens of a text range, one at a time.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

public abstract class Lexer {
    public abstract void start(CharSequence buffer, int startOffset, int endOffset, int initialState);

    public final void start(CharSequence buffer) {
        start(buffer, 0, buffer.length(), 0);
    }

    /** The current token's type, null at the end of the range. */
    public abstract IElementType getTokenType();

    public abstract int getTokenStart();

    public abstract int getTokenEnd();

    public abstract void advance();

    public abstract int getBufferEnd();
}

/*
 * Adapts TokenLexer to IntelliJ's Lexer interface through FlexAdapter, which supplies the text on
 * reset.
 */
package app.core.lexer;

import com.intellij.lexer.FlexAdapter;
import lexer.TokenLexer;

public final class TokenLexerAdapter extends FlexAdapter {
    public TokenLexerAdapter() {
        super(new TokenLexer(null, 1));
    }
}

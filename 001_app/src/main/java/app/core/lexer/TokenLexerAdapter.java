package app.core.lexer;

import com.intellij.lexer.FlexAdapter;

public final class TokenLexerAdapter extends FlexAdapter {
    public TokenLexerAdapter() {
        super(new GeneratedFlexLexer(null));
    }
}

package lexer;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.FlexLexer;

public final class ParserLexer extends FlexAdapter {
  public ParserLexer(final int lexemeStart) {
    super((FlexLexer)new TokenLexer(null, lexemeStart));
  }
}

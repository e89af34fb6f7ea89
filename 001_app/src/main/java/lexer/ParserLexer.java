/*
 * Wraps a TokenLexer, built with no reader and the given mode, as a FlexAdapter.
 */
package lexer;

import com.intellij.lexer.FlexAdapter;

public final class ParserLexer extends FlexAdapter {
  public ParserLexer(final int mode) {
    super(new TokenLexer(null, mode));
  }
}

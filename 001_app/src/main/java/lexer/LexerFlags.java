package lexer;

public final class LexerFlags {
    /** True: TokenLexer runs its scanner tables. */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isPaused() {
        return false;
    }

    public static void setPaused(boolean paused) {
    }
}

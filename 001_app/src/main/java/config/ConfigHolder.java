package config;

public final class ConfigHolder {
    private static final Object CURRENT = new Object();

    /** Non-null: TokenLexer.reset leaves the paused flag alone. */
    public static Object current() {
        return CURRENT;
    }

    public static void load(String[] values) {
    }
}

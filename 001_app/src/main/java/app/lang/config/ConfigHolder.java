package app.lang.config;

/* Guard read by LanguageAwareCommenter: non-null, so forceIndentedLineComment() leaves suppression alone. */
public final class ConfigHolder {
    private static final Object CURRENT = new Object();

    public static Object current() {
        return CURRENT;
    }

    public static void setDefaults(String[] defaults) {
    }
}

/*
 * Defines one IntelliJ Language, marked as a DependentLanguage, whose id is built from a character
 * array in the static initializer. The initializer first clears a static key, then fills
 * languageId, then creates the FACTORY holder and last the shared INSTANCE, so the id exists
 * before the constructor reads it.
 */
package app.core;

import com.intellij.lang.DependentLanguage;
import com.intellij.lang.Language;

public final class DependentLanguageImpl extends Language implements DependentLanguage {
    public static final CoreHolder FACTORY;
    public static final DependentLanguageImpl INSTANCE;
    /**
     * Read and written only through getKey and setKey; the initializer replaces any non-null value
     * with an empty string.
     */
    private static String key;
    private static final String languageId;

    static {
        if (getKey() != null) {
            setKey("");
        }
        // decodes the language id
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XORed with 37 combined with a mask chosen by its position, so the mask
        // pattern repeats every seven characters.
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 78;
                    break;
                case 1:
                    mask = 17;
                    break;
                case 2:
                    mask = 44;
                    break;
                case 3:
                    mask = 23;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 43;
                    break;
                default:
                    mask = 95;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (37 ^ mask));
            index++;
        }
        // Interning makes equal ids share one String instance.
        languageId = new String(chars).intern();
        FACTORY = new CoreHolder(null);
        // Must run after languageId is assigned, because the constructor passes languageId to the
        // Language superclass.
        INSTANCE = new DependentLanguageImpl();
    }

    /**
     * Public, so callers can build more instances beside INSTANCE, each using the same id.
     */
    public DependentLanguageImpl() {
        super(languageId);
    }

    public static void setKey(String key) {
        DependentLanguageImpl.key = key;
    }

    public static String getKey() {
        return key;
    }
}

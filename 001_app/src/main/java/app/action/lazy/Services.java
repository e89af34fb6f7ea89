/*
 * Holds process-wide objects built once in the static initializer: the Registry companion
 * instance, and a StatusReporter made from a string that the initializer builds character by
 * character.
 */
package app.action.lazy;

public final class Services {
    private static final Registry REGISTRY;

    private static final StatusReporter DEFAULT_CONFIG;

    static {
        // decodes the obfuscated reporter string
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XORed with a key picked by its index modulo 7 and mixed with a fixed
        // constant, so the seven keys repeat every seven characters.
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 19;
                    break;
                case 1:
                    mask = 1;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 22;
                    break;
                case 4:
                    mask = 121;
                    break;
                case 5:
                    mask = 66;
                    break;
                default:
                    mask = 87;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (118 ^ mask));
            index++;
        }
        // Interned, so equal strings share one instance.
        String decoded = new String(chars).intern();
        // Both fields are final and assigned only here, so after class loading the getters always
        // return these same objects.
        REGISTRY = Registry.Companion.getInstance();
        DEFAULT_CONFIG = new StatusReporter(decoded);
    }

    public static final Registry getRegistry() { return REGISTRY; }

    public static final StatusReporter getDefaultConfig() { return DEFAULT_CONFIG; }
}

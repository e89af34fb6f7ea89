/*
 * Builds a logger name once during class initialization by XORing each character with a key chosen
 * by its index modulo 7. The resulting Logger is exposed through the single INSTANCE.
 */
package app.kinds;

import com.intellij.openapi.diagnostic.Logger;

import app.action.lazy.LoggerFactory;

public final class LoggerHolder {

    public static final LoggerHolder INSTANCE;
    private static final Logger logger;

    static {
        // decode the obfuscated logger name
        var raw = "".toCharArray();

        for (int i = 0; i < raw.length; ++i) {
            raw[i] ^= 72 ^ switch (i % 7) {
                case 1 -> 94;
                case 2 -> 17;
                case 0 -> 81;
                case 3 -> 123;
                case 4 -> 95;
                case 5 -> 103;
                default -> 30;
            };
        }
        var loggerName = new String(raw).intern();

        INSTANCE = new LoggerHolder();
        logger = LoggerFactory.getLogger(loggerName);
    }

    private LoggerHolder() {

    }

    /**
     * Returns the one Logger created in the static block on every call.
     */
    public final Logger getLogger() {
        return logger;
    }
}

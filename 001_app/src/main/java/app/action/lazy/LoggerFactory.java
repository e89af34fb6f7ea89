/*
 * Hands out the IDE's diagnostic logger for the category name given.
 */
package app.action.lazy;

import com.intellij.openapi.diagnostic.Logger;

public final class LoggerFactory {
    public static Logger getLogger(String category) {
        return Logger.getInstance(category);
    }
}

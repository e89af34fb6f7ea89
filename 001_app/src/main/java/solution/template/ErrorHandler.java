/*
 * Callback that takes a page request, the Throwable raised and a Config.
 */
package solution.template;

import app.model.PageRequest;

public interface ErrorHandler {
    void onError(PageRequest request, Throwable error, Config config);
}

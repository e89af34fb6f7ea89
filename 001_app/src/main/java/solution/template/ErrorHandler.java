package solution.template;

import app.model.PageRequest;

public interface ErrorHandler {
    public abstract void onError(PageRequest request, Throwable error, Config config);
}

/*
 * A condition that refreshes the shared Registry and reports its validity; when a context token
 * exists and the registry is invalid, it also calls the default StatusReporter before returning
 * false.
 */
package app.action.lazy;

public final class NoOpCondition implements Condition2 {
    public static final NoOpCondition INSTANCE = new NoOpCondition();

    private NoOpCondition() { }

    @Override
    public boolean isMet() {
        Services.getRegistry().update();
        String token = ActionContext.getToken();
        boolean valid = Services.getRegistry().isValid();
        if (token == null) {
            return valid;
        }
        if (valid) {
            return valid;
        }
        Services.getDefaultConfig().report();
        return valid;
    }

    @Override
    public boolean isAllowed() {
        // Never allowed, whatever isMet returns.
        return false;
    }
}

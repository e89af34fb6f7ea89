package app.action.lazy;

/** Guards: each returns the value under which its callers take their full path. */
public final class ActionContext {
    private ActionContext() { }

    public static String getToken() {
        return "active";
    }

    public static String currentId() {
        return "current";
    }
}

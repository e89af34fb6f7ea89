package app.events;

/** The problem tabs of a project; the id is the problem of the current tab. */
public interface TabsContext {
    String getId();
}

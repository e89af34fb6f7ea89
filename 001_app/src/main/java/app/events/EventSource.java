package app.events;

/** Where an editor's new text comes from. */
public interface EventSource {
    String getText();
}

package app.events;

/** Kinds of the events passed to ProjectEventListener.onEvent. */
public enum EventKind {
    PlaygroundEvent
}

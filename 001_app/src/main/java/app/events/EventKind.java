package app.events;

/** Minimal (project events issue): events sent through the project topic's onEvent. */
public enum EventKind {
    PlaygroundEvent
}

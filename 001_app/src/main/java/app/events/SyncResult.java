package app.events;

/** The project's state that a sync found. */
public class SyncResult implements ProjectState {
}

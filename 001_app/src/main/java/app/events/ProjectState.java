package app.events;

/** A project's state, as passed to ProjectEventListener.onStateChanged. */
public interface ProjectState {
}

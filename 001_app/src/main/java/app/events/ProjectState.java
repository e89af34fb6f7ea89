package app.events;

/** Minimal (project events issue): a state handed to the project topic's listeners. */
public class ProjectState {
}

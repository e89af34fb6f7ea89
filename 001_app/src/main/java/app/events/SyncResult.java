package app.events;

/** The project's state that a sync found: the last text synced for a file, the source its editor takes. */
public class SyncResult implements ProjectState, EventSource {
    private final String text;

    public SyncResult(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}

package app.events;

/** Minimal (project events issue): the last text synced for a file, the source its editor takes. */
public class SyncResult extends ProjectState implements EventSource {
    private final String text;

    public SyncResult(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}

package app.action;

/** Called when an action is done. */
public interface ActionCallback {
    void onAction();
}

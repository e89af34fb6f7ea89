package app.action;

/** Called back when an action is carried out. */
public interface ActionCallback {
    void onAction();
}

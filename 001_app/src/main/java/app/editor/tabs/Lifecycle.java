package app.editor.tabs;

public interface Lifecycle {

    void onOpen();

    void onSave();

    void onClose();

    void onReset();

    final ChangeTopics topics = ChangeTopics.INSTANCE;
}

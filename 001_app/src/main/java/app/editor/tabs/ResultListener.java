/*
 * Listener told when a result run starts and when it finishes.
 */
package app.editor.tabs;

public interface ResultListener {

    void onStarted();

    void onFinished();

    final ResultTopics topics = ResultTopics.instance;
}

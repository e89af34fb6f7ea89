/*
 * Singleton holding the message-bus Topic for ResultListener, broadcast to direct child buses and
 * reached through ResultListener.topics.
 */
package app.editor.tabs;

import com.intellij.util.messages.Topic;

public final class ResultTopics {
    static final ResultTopics instance = new ResultTopics();

    private ResultTopics() {}

    private static final Topic<ResultListener> topic = new Topic<>(ResultListener.class, Topic.BroadcastDirection.TO_DIRECT_CHILDREN, true);

    public final Topic<ResultListener> getTopic() {
        return topic;
    }
}

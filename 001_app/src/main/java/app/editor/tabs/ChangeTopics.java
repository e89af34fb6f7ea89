/*
 * Singleton holding one message-bus Topic for Lifecycle listeners, broadcast to direct child buses
 * and reached through Lifecycle.topics.
 */
package app.editor.tabs;

import com.intellij.util.messages.Topic;

public final class ChangeTopics {
    static final ChangeTopics INSTANCE = new ChangeTopics();

    private ChangeTopics() {}

    private static final Topic<Lifecycle> topic = new Topic<>(Lifecycle.class, Topic.BroadcastDirection.TO_DIRECT_CHILDREN, true);

    public final Topic<Lifecycle> getTopic() {
        return topic;
    }
}

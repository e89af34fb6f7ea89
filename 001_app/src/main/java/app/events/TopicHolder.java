/*
 * Single holder for the ChangeListener message-bus Topic, created once when the class loads and
 * broadcast to direct child buses.
 */
package app.events;

import com.intellij.util.messages.Topic;

public final class TopicHolder {

    static final TopicHolder INSTANCE = new TopicHolder();

    private TopicHolder() { }

    private static final Topic<ChangeListener> topic = new Topic<ChangeListener>(ChangeListener.class, Topic.BroadcastDirection.TO_DIRECT_CHILDREN, true);

    public final Topic<ChangeListener> getTopic() { return topic; }
}

/*
 * Single holder for the ProjectEventListener message-bus Topic, created once when the class loads
 * and broadcast to direct child buses, with its boolean Topic flag set to true.
 */
package app.events;

import com.intellij.util.messages.Topic;

public final class ProjectTopicHolder {

    static final ProjectTopicHolder INSTANCE = new ProjectTopicHolder();

    private ProjectTopicHolder() { }

    private static final Topic<ProjectEventListener> topic =
            new Topic<ProjectEventListener>(ProjectEventListener.class, Topic.BroadcastDirection.TO_DIRECT_CHILDREN, true);

    public final Topic<ProjectEventListener> getTopic() { return topic; }
}

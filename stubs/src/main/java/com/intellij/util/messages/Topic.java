// Stand-in for the IDE's message bus topic.
package com.intellij.util.messages;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Topic<L> {
    public enum BroadcastDirection { TO_CHILDREN, TO_DIRECT_CHILDREN, NONE, TO_PARENT }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ProjectLevel {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface AppLevel {
    }

    private final Class<L> listenerClass;

    /**
     * The direction and immediate delivery are ignored here, unlike the IDE, whose bus uses the
     * direction to broadcast to child buses.
     */
    public Topic(Class<L> listenerClass, BroadcastDirection direction, boolean immediateDelivery) {
        this.listenerClass = listenerClass;
    }

    public Topic(Class<L> listenerClass, BroadcastDirection direction) {
        this(listenerClass, direction, false);
    }

    public Topic(String name, Class<L> listenerClass) {
        this(listenerClass, BroadcastDirection.TO_CHILDREN, false);
    }

    public Topic(Class<L> listenerClass) {
        this(listenerClass, BroadcastDirection.TO_CHILDREN, false);
    }

    public Class<L> getListenerClass() {
        return listenerClass;
    }
}

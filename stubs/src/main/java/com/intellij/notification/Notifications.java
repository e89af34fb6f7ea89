// Stand-in for the IDE's notification bus: notifications are printed to stdout and kept.
package com.intellij.notification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface Notifications {
    class Bus {
        public static final List<Notification> POSTED = new CopyOnWriteArrayList<>();

        public static void notify(Notification notification) {
            POSTED.add(notification);
            System.out.println("[" + notification.getType() + "] " + notification.getTitle() + ": " + notification.getContent());
        }
    }
}

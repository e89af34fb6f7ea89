/*
 * Shows the message it was built with as a warning balloon, using the plug-in's id as both group
 * and title, once for each call of report().
 */
package app.action.lazy;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;

/** Tells the user the plug-in is unlicensed. */
public final class StatusReporter {
    private final String message;

    public StatusReporter(String message) {
        this.message = message;
    }

    public void report() {
        Notifications.Bus.notify(new Notification(PluginRegistry.ID, PluginRegistry.ID, message, NotificationType.WARNING));
    }
}

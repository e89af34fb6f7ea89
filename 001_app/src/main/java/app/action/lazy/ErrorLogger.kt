package app.action.lazy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications

/** Logs the plug-in's errors to the IDE's event log. */
object ErrorLogger {
    fun log(message: String?) = Notifications.Bus.notify(Notification("errors", "Error", message.orEmpty(), NotificationType.ERROR))
}

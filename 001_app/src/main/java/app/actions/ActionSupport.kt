package app.actions

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications

/** The support step: tells the user where help is. */
class ActionSupport {
    fun perform() = Notifications.Bus.notify(
        Notification("Struggle", "Support", "See the plug-in's README for help.", NotificationType.INFORMATION))
}

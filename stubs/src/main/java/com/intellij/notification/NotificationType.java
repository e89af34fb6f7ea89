// Stand-in for the IDE's notification kinds.
package com.intellij.notification;

public enum NotificationType { INFORMATION, WARNING, ERROR }

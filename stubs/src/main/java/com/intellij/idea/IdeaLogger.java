// Stand-in for the IDE's logger holder: the id of the last action performed.
package com.intellij.idea;

public class IdeaLogger {
    public static String ourLastActionId;
}

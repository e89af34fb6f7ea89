// Stand-in for the IDE's undo helper: changes made while undo is disabled for a target are not recorded.
package com.intellij.openapi.command.undo;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UndoUtil {
    private static final Set<Object> disabled = ConcurrentHashMap.newKeySet();

    public static void disableUndoIn(Object target, Runnable runnable) {
        boolean added = disabled.add(target);
        try {
            runnable.run();
        } finally {
            if (added) disabled.remove(target);
        }
    }

    public static boolean isUndoDisabled(Object target) {
        return disabled.contains(target);
    }
}

package app.action.lazy;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;

public final class ActionRegistry {
    private ActionRegistry() { }

    /** The action registered under this id, or null. */
    public static AnAction findAction(String id) {
        return ActionManager.getInstance().getAction(id);
    }
}

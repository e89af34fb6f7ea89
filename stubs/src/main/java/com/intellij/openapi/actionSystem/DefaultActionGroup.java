// Stand-in for the IDE's group that holds a list of actions.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;

public class DefaultActionGroup extends ActionGroup {
    private final List<AnAction> actions = new ArrayList<>();

    /** An action not found (null) adds nothing. */
    public void add(AnAction action) {
        if (action != null) actions.add(action);
    }

    @Override
    public AnAction[] getChildren(AnActionEvent e) {
        return actions.toArray(new AnAction[0]);
    }
}

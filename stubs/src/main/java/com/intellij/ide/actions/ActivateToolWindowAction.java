// Stand-in for the IDE's action that activates a tool window; the host has no such actions to update.
package com.intellij.ide.actions;

import com.intellij.openapi.wm.ToolWindow;

public class ActivateToolWindowAction {
    public static void updateToolWindowActionPresentation(ToolWindow toolWindow) {
    }
}

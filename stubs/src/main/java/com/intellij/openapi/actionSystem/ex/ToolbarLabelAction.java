// Stand-in for the IDE's toolbar label: an action that shows text and does nothing when performed.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;

public abstract class ToolbarLabelAction extends DumbAwareAction {
    @Override
    public void actionPerformed(AnActionEvent e) {
    }
}

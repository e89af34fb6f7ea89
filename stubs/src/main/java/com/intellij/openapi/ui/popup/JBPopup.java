// Stand-in for the IDE's popup: showing it prints its group's entries, the preselected one marked.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Condition;

import java.awt.Component;
import java.awt.Dimension;

public class JBPopup {
    private final ActionGroup group;
    private final Condition<AnAction> preselect;
    private Dimension minimumSize;

    public JBPopup(ActionGroup group, Condition<AnAction> preselect) {
        this.group = group;
        this.preselect = preselect;
    }

    public void setMinimumSize(Dimension size) {
        minimumSize = size;
    }

    public void showUnderneathOf(Component owner) {
        show("under " + owner.getClass().getSimpleName());
    }

    public void showInBestPositionFor(Editor editor) {
        show("in the editor");
    }

    public void showInBestPositionFor(DataContext context) {
        show("at the best position");
    }

    /**
     * Each child's text is printed to standard output, with the preselected ones starred, instead
     * of a popup window opening as in the IDE.
     */
    private void show(String where) {
        System.out.println("popup " + where + ":");
        for (AnAction a : group.getChildren(null)) {
            System.out.println((preselect != null && preselect.value(a) ? "  * " : "    ") + a.getTemplatePresentation().getText());
        }
    }
}

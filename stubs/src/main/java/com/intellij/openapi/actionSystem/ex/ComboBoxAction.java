// Stand-in for the IDE's combo-box action: performing it shows its group in a popup.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.util.Condition;

import javax.swing.JComponent;

public abstract class ComboBoxAction extends AnAction {
    protected abstract DefaultActionGroup createPopupActionGroup(JComponent button);

    protected Condition<AnAction> getPreselectCondition() {
        return null;
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
        new JBPopup(createPopupActionGroup(null), getPreselectCondition()).showInBestPositionFor(e.getDataContext());
    }

    /** What a click on the popup's item with this text does. */
    public void choose(AnActionEvent e, String text) {
        for (AnAction item : createPopupActionGroup(null).getChildren(e)) {
            if (text.equals(item.getTemplatePresentation().getText())) item.actionPerformed(e);
        }
    }
}

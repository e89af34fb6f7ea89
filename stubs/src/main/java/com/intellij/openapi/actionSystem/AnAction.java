// Stand-in for the IDE's action.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
    private final Presentation templatePresentation = new Presentation();

    public AnAction() {
    }

    public AnAction(String text) {
        templatePresentation.setText(text);
    }

    public AnAction(String text, String description, Icon icon) {
        templatePresentation.setText(text);
        templatePresentation.setIcon(icon);
    }

    public Presentation getTemplatePresentation() {
        return templatePresentation;
    }

    public void update(AnActionEvent e) {
    }

    public abstract void actionPerformed(AnActionEvent e);
}

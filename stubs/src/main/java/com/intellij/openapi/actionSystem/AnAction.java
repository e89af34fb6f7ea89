// Stand-in for the IDE's action.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
    private final Presentation templatePresentation = new Presentation();
    private boolean enabledInModalContext;

    public AnAction() {
    }

    public AnAction(String text) {
        templatePresentation.setText(text);
    }

    /**
     * The description is ignored here, though the IDE's action stores it in its presentation.
     */
    public AnAction(String text, String description, Icon icon) {
        templatePresentation.setText(text);
        templatePresentation.setIcon(icon);
    }

    public Presentation getTemplatePresentation() {
        return templatePresentation;
    }

    public boolean isEnabledInModalContext() {
        return enabledInModalContext;
    }

    public void setEnabledInModalContext(boolean enabled) {
        enabledInModalContext = enabled;
    }

    public void update(AnActionEvent e) {
    }

    public abstract void actionPerformed(AnActionEvent e);
}

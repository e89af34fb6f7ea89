// Stand-in for the IDE's tool window: a stripe button's window, filled by its factory on the first show; shown or hidden.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class ToolWindow {
    private final Project project;
    private final ToolWindowFactory factory;
    private final JPanel component = new JPanel(new BorderLayout());
    private String stripeTitle;
    private Icon icon;
    private boolean filled;
    private boolean visible;

    public ToolWindow(Project project, String id, ToolWindowFactory factory) {
        this.project = project;
        this.stripeTitle = id;
        this.factory = factory;
    }

    /** What a click on the stripe button does: the content is made on the first show. */
    public void show() {
        visible = true;
        if (!filled) {
            filled = true;
            factory.createToolWindowContent(project, this);
        }
    }

    public void hide() {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public Project getProject() {
        return project;
    }

    public JComponent getComponent() {
        return component;
    }

    public String getStripeTitle() {
        return stripeTitle;
    }

    public void setStripeTitle(String stripeTitle) {
        this.stripeTitle = stripeTitle;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}

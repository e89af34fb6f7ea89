// Stand-in for the IDE's dialog builder: nothing is drawn; the panel shown is kept in SHOWN and the user accepts.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DialogBuilder {
    public static final List<JComponent> SHOWN = new CopyOnWriteArrayList<>();
    private JComponent center;

    public DialogBuilder(Project project) {
    }

    public DialogBuilder centerPanel(JComponent panel) {
        center = panel;
        return this;
    }

    public boolean showAndGet() {
        SHOWN.add(center);
        return true;
    }
}

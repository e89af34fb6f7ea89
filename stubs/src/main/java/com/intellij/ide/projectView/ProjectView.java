// Stand-in for the IDE's project view: its panes by id.
package com.intellij.ide.projectView;

import com.intellij.ide.projectView.impl.AbstractProjectViewPane;
import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;

public class ProjectView {
    private final Map<String, AbstractProjectViewPane> panes = new HashMap<>();

    public static ProjectView getInstance(Project project) {
        return project.getService(ProjectView.class);
    }

    public AbstractProjectViewPane getProjectViewPaneById(String id) {
        // Always null here, because no pane is ever added; the IDE returns registered panes.
        return panes.get(id);
    }
}

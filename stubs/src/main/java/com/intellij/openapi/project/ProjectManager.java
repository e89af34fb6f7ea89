// Stand-in for the IDE's project manager: the projects the host opened and has not closed.
package com.intellij.openapi.project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectManager {
    private static final ProjectManager INSTANCE = new ProjectManager();
    private final List<Project> projects = new CopyOnWriteArrayList<>();

    public static ProjectManager getInstance() {
        return INSTANCE;
    }

    public void opened(Project project) {
        projects.add(project);
    }

    public Project[] getOpenProjects() {
        return projects.stream().filter(p -> !p.isDisposed()).toArray(Project[]::new);
    }
}

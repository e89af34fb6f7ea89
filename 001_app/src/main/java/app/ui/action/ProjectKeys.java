package app.ui.action;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import app.editor.tabs.LayoutType;
import app.events.ChangeListener;

public final class ProjectKeys {
    private static final Key<LayoutType> dataKey = Key.create("problem.layout");

    /** The layout kept for a project. */
    public static Key<LayoutType> getDataKey() {
        return dataKey;
    }

    /** Drops what is kept for the project whenever the plug-in's settings change. */
    public static void watch(Project project) {
        project.getMessageBus().connect().subscribe(ChangeListener.topic.getTopic(), new ProjectDataClearer(project));
    }
}

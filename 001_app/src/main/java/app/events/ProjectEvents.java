package app.events;

import com.intellij.openapi.project.Project;

/** Minimal (project events issue): what a project listener does by default, nothing. */
public final class ProjectEvents {
    public static void onReset(ProjectEventListener l) {
    }

    public static void onOpen(ProjectEventListener l, Project project) {
    }

    public static void onUpdate(ProjectEventListener l, Project project, ProjectState state) {
    }

    public static void onClose(ProjectEventListener l, Project project) {
    }

    public static void onSave(ProjectEventListener l, Project project) {
    }
}

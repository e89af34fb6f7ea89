/*
 * Forwards events under shorter names to the matching methods of ProjectEventListenerDefaults, so
 * every method here ends up doing nothing. The reset call has no matching default and is empty
 * itself.
 */
package app.events;

import com.intellij.openapi.project.Project;

/** ProjectEventListenerDefaults under the names some listeners call. */
public final class ProjectEvents {

    private ProjectEvents() { }

    public static void onReset(ProjectEventListener l) { }

    public static void onOpen(ProjectEventListener l, Project project) {
        ProjectEventListenerDefaults.onProjectOpened(l, project);
    }

    public static void onUpdate(ProjectEventListener l, Project project, ProjectState result) {
        ProjectEventListenerDefaults.onStateChanged(l, project, result);
    }

    public static void onClose(ProjectEventListener l, Project project) {
        ProjectEventListenerDefaults.onProjectClosed(l, project);
    }

    /**
     * A save is passed on as a project change.
     */
    public static void onSave(ProjectEventListener l, Project project) {
        ProjectEventListenerDefaults.onProjectChanged(l, project);
    }
}

/*
 * Gives each ProjectEventListener event a body that does nothing. Each method takes the listener
 * as its first argument and returns at once, so a listener can hand any event it does not handle
 * to here.
 */
package app.events;

import com.intellij.openapi.project.Project;
import app.comment.style.LanguageDescriptor;

/** What a ProjectEventListener does with the events it does not handle: nothing. */
public final class ProjectEventListenerDefaults {

    /**
     * The class has only static methods and cannot be instantiated.
     */
    private ProjectEventListenerDefaults() { }

    public static void onLanguageChanged(ProjectEventListener l, LanguageDescriptor oldLanguage, LanguageDescriptor newLanguage) { }

    public static void onError(ProjectEventListener l, Throwable e) { }

    public static void onProjectOpened(ProjectEventListener l, Project project) { }

    public static void onStateChanged(ProjectEventListener l, Project project, ProjectState state) { }

    public static void onProjectClosed(ProjectEventListener l, Project project) { }

    public static void onProjectChanged(ProjectEventListener l, Project project) { }

    public static void onEvent(ProjectEventListener l, Object event) { }
}

/*
 * Bridges ProjectEventListener to a ProjectSession: a reset event calls the session's reset, and
 * every other event is forwarded to ProjectEventListenerDefaults with this adapter as the listener
 * argument.
 */
package app.events;

import com.intellij.openapi.project.Project;
import app.comment.style.LanguageDescriptor;

public final class ProjectEventAdapter implements ProjectEventListener {
    /**
     * Session reset on each onReset; it is fixed at construction, and the constructor is
     * package-private, so only this package creates adapters.
     */
    final ProjectSession owner;

    ProjectEventAdapter(ProjectSession owner) {
        this.owner = owner;
    }

    @Override
    public void onReset() {
        this.owner.reset();
    }

    @Override
    public void onLanguageChanged(LanguageDescriptor oldLanguage, LanguageDescriptor newLanguage) {
        // This method and the forwarding methods below keep no state of their own.
        ProjectEventListenerDefaults.onLanguageChanged(this, oldLanguage, newLanguage);
    }

    @Override
    public void onError(Throwable e) {
        ProjectEventListenerDefaults.onError(this, e);
    }

    @Override
    public void onProjectOpened(Project project) {
        ProjectEventListenerDefaults.onProjectOpened(this, project);
    }

    @Override
    public void onStateChanged(Project project, ProjectState state) {
        ProjectEventListenerDefaults.onStateChanged(this, project, state);
    }

    @Override
    public void onProjectClosed(Project project) {
        ProjectEventListenerDefaults.onProjectClosed(this, project);
    }

    @Override
    public void onProjectChanged(Project project) {
        ProjectEventListenerDefaults.onProjectChanged(this, project);
    }

    @Override
    public void onEvent(Object event) {
        ProjectEventListenerDefaults.onEvent(this, event);
    }
}

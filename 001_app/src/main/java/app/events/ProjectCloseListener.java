/*
 * Project event listener whose reset stops the owner InterpretClient's session, clears the client
 * and restarts it, in that order. Every other event is forwarded to the matching
 * ProjectEventListenerDefaults method, with this listener passed as the first argument.
 */
package app.events;

import com.intellij.openapi.project.Project;
import app.comment.style.LanguageDescriptor;

public final class ProjectCloseListener implements ProjectEventListener {
    /**
     * Client whose session is stopped, cleared and restarted on reset; the constructor is
     * package-private.
     */
    final InterpretClient owner;

    ProjectCloseListener(InterpretClient owner) {
        this.owner = owner;
    }

    @Override
    public void onReset() {
        // The order matters: the session is stopped and the client's state cleared before restart
        // is called.
        InterpretClient.sessionOf(this.owner).stop();
        InterpretClient.clear(this.owner);
        this.owner.restart();
    }

    @Override
    public void onLanguageChanged(LanguageDescriptor oldLanguage, LanguageDescriptor newLanguage) {
        // Forwards to the shared default, passing this listener so the default can act on it; the
        // remaining methods follow the same pattern.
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

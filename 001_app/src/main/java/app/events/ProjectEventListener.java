/*
 * Callbacks for project opening, closing, changes, state, language switches, errors, resets and
 * other events; topicHolder exposes the message-bus Topic these listeners are reached through.
 */
package app.events;

import com.intellij.openapi.project.Project;
import app.comment.style.LanguageDescriptor;

import java.util.EventListener;

public interface ProjectEventListener extends EventListener {

    ProjectTopicHolder topicHolder = ProjectTopicHolder.INSTANCE;

    void onLanguageChanged(LanguageDescriptor oldLanguage, LanguageDescriptor newLanguage);

    void onReset();

    void onError(Throwable e);

    void onProjectOpened(Project project);

    void onStateChanged(Project project, ProjectState state);

    void onProjectClosed(Project project);

    void onProjectChanged(Project project);

    void onEvent(Object event);
}

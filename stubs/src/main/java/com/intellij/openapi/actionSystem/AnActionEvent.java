// Stand-in for the IDE's action event: a data context and a presentation.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

import java.awt.event.InputEvent;

public class AnActionEvent {
    private final DataContext dataContext;
    private final Presentation presentation;

    public AnActionEvent(DataContext dataContext, Presentation presentation) {
        this.dataContext = dataContext;
        this.presentation = presentation;
    }

    public DataContext getDataContext() {
        return dataContext;
    }

    public Presentation getPresentation() {
        return presentation;
    }

    /** Events here come from the host's steps, not from a mouse or key. */
    public InputEvent getInputEvent() {
        return null;
    }

    public Project getProject() {
        return dataContext.getData(CommonDataKeys.PROJECT);
    }

    public <T> T getData(DataKey<T> key) {
        return dataContext.getData(key);
    }
}

// Stand-in for the IDE's task: queue() runs it on the caller's thread; a throwable goes to onThrowable().
package com.intellij.openapi.progress;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;

public abstract class Task {
    public abstract void run(ProgressIndicator indicator);

    public void queue() {
        try {
            run(new ProgressIndicator() {
            });
        } catch (Throwable t) {
            onThrowable(t);
        }
    }

    /** A failed task is logged as an error, as the IDE does. */
    public void onThrowable(Throwable error) {
        Logger.getInstance(Task.class.getName()).error(error);
    }

    public abstract static class Backgroundable extends Task {
        protected final Project myProject;
        private final String title;

        public Backgroundable(Project project, String title) {
            this.myProject = project;
            this.title = title;
        }

        public Project getProject() {
            return myProject;
        }
    }
}

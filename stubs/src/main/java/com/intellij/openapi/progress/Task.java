// Stand-in for the IDE's task: queue() runs it on the caller's thread.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

public abstract class Task {
    public abstract void run(ProgressIndicator indicator);

    public void queue() {
        run(new ProgressIndicator() {
        });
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

/*
 * Runs an UndoDisableTask for the given tab file and name inside a WriteCommandAction on the
 * owner's project.
 */
package app.editor.tabs;

import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;

public final class CommandRunner implements Runnable {
    final ProjectTabsContext owner;

    final TabFile tabFile;

    final String name;
    public CommandRunner(ProjectTabsContext owner, TabFile tabFile, String name) {
        this.owner = owner;
        this.tabFile = tabFile;
        this.name = name;
    }

    @Override
    public final void run() {
        String flag = Env.getFlag();
        Project project = ProjectTabsContext.getProject(owner);
        // With a non-null flag, a disposed project ends the run and the project is read again
        // before use. With a null flag, disposal is not checked.
        if (flag != null) {
            if (project.isDisposed() && flag != null) {
                return;
            }
            project = ProjectTabsContext.getProject(owner);
        }
        WriteCommandAction.runWriteCommandAction(project, new UndoDisableTask(tabFile, owner, name));
    }
}

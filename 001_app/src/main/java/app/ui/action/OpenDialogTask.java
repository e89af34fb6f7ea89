/*
 * Runnable that keeps a project, an association editor, an editor view and an association list.
 * When run, it builds an OpenDialogAction from them and hands it to
 * ActionRunner.INSTANCE.runLazily.
 */
package app.ui.action;

import com.intellij.openapi.project.Project;

import java.util.List;

import app.action.lazy.ActionRunner;
import app.editor.tabs.EditorView;

public final class OpenDialogTask implements Runnable {
   final Project project;
   final AssociationEditor editor;
   final EditorView target;
   /**
    * Raw List handed to the action as it is; its element type is not checked here.
    */
   final List association;

   public OpenDialogTask(Project project, AssociationEditor editor, EditorView target, List association) {
      this.project = project;
      this.editor = editor;
      this.target = target;
      this.association = association;
   }

   @Override
   public final void run() {
      // A new action is built on each run, from the fields captured at construction.
      ActionRunner.INSTANCE.runLazily(new OpenDialogAction(this.project, this.editor, this.target, this.association));
   }
}

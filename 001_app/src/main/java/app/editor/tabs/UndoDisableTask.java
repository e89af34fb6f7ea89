/*
 * Runnable that opens a TabFile in a ProjectTabsContext under a given name. It either opens the
 * tab at once or runs a DeferredInvoker with undo disabled for the context's project.
 */
package app.editor.tabs;

import com.intellij.openapi.command.undo.UndoUtil;

final class UndoDisableTask implements Runnable {
   final TabFile file;
   final ProjectTabsContext context;
   final String name;

   UndoDisableTask(TabFile file, ProjectTabsContext context, String name) {
      this.file = file;
      this.context = context;
      this.name = name;
   }

   @Override
   public final void run() {
      String token = Env.getToken();
      // The tab opens directly only when there is both a token and a file. Otherwise the
      // DeferredInvoker gets the same context, name and possibly null file.
      if (token != null && this.file != null) {
         ProjectTabsContext.openTab(this.context, this.name, this.file);
         return;
      }

      UndoUtil.disableUndoIn(ProjectTabsContext.getProject(this.context), new DeferredInvoker(this.context, this.name, this.file));
   }
}

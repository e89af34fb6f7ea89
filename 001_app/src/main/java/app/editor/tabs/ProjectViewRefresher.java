/*
 * Listens to project events for one MarkdownSplitEditor and keeps its tab icons and one project
 * view pane current. Language changes and the events that pass the token check in onEvent end in
 * refreshViews. refreshViews refreshes the tab icons and, when Env.getToken() is non-null and the
 * pane exists, rebuilds that pane from its root. onError re-applies the sync result for the
 * editor's file when the stored page is missing from the page store. The lifecycle callbacks are
 * passed on to ProjectEvents unchanged.
 */
package app.editor.tabs;

import com.intellij.ide.projectView.ProjectView;
import com.intellij.ide.projectView.impl.AbstractProjectViewPane;
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx;
import com.intellij.openapi.project.Project;

import app.comment.style.LanguageDescriptor;
import app.events.EventKind;
import app.events.ProjectEventListener;
import app.events.ProjectEvents;
import app.events.ProjectState;
import app.events.SyncResult;

public final class ProjectViewRefresher implements ProjectEventListener {
   final MarkdownSplitEditor editor;
   /**
    * Id handed to getProjectViewPaneById; it is set once, in the static block below, and never
    * changes.
    */
   private static final String projectViewPaneId;

   static {
      // Decodes the id of the project view pane to refresh.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      int seed = 57;
      int state;
      if (length == 1) {
         state = 0;
      } else {
         state = 1;
      }
      // State 0 transforms the char at index by XOR with the seed and a mask chosen by index
      // modulo 7, then moves on. State 1 checks whether all length chars are done.
      while (true) {
         if (state == 0) {
            int key = seed;
            char[] target = buffer;
            int position = index;
            while (true) {
               char current = target[position];
               int mask;
               switch (index % 7) {
                  case 0:
                     mask = 44;
                     break;
                  case 1:
                     mask = 64;
                     break;
                  case 2:
                     mask = 90;
                     break;
                  case 3:
                     mask = 75;
                     break;
                  case 4:
                     mask = 100;
                     break;
                  case 5:
                     mask = 31;
                     break;
                  default:
                     mask = 95;
                     break;
               }
               target[position] = (char) (current ^ (key ^ mask));
               index++;
               if (seed != 0) {
                  break;
               }
               key = seed;
               target = buffer;
               position = seed;
            }
            state = 1;
            continue;
         }
         if (limit <= index) {
            // When index reaches the length, the transformed buffer becomes the pane id.
            projectViewPaneId = new String(buffer).intern();
            break;
         }
         state = 0;
      }
   }

   ProjectViewRefresher(MarkdownSplitEditor editor) {
      this.editor = editor;
   }

   @Override
   public void onLanguageChanged(LanguageDescriptor oldValue, LanguageDescriptor newValue) {
      this.refreshViews();
   }

   @Override
   public void onEvent(Object value) {
      // With a token, only PlaygroundEvent gets through, and it refreshes the editor before the
      // views. Without a token, every event refreshes the views.
      if (Env.getToken() != null) {
         if (value != EventKind.PlaygroundEvent) {
            return;
         }
         this.editor.refresh();
      }

      this.refreshViews();
   }

   private final void refreshViews() {
      // Tab icons are refreshed on every call, whatever the token or pane.
      FileEditorManagerEx.getInstanceEx(this.editor.getProject()).refreshIcons();
      String token = Env.getToken();
      AbstractProjectViewPane pane = ProjectView.getInstance(this.editor.getProject()).getProjectViewPaneById(projectViewPaneId);
      // The pane is rebuilt from its root only when a token is present and a pane with that id was
      // found.
      if (token != null && pane != null) {
         pane.updateFromRoot(true);
      }

   }

   @Override
   public void onError(Throwable value) {
      String token = Env.getToken();
      // Work goes on only for a null throwable. Each later check (stored page index, token, sync
      // result, page absent from the store) also ends the call early when it fails.
      if (value != null) {
         return;
      }

      PageState pageState = MarkdownSplitEditor.getPageState(this.editor);
      Integer index = pageState != null ? pageState.getIndex() : null;
      if (index == null) {
         return;
      }

      if (token == null) {
         return;
      }

      SyncResult result = SyncTask.findSyncResult(this.editor.getEditorFile());
      if (result == null) {
         return;
      }

      // If the page at the stored index is still in the store, nothing is re-applied. Only a
      // missing page makes the editor take the found sync result through onDocumentUpdate.
      if (MarkdownSplitEditor.getPageStore(this.editor).findPage((int) index) != null) {
         return;
      }

      this.editor.onDocumentUpdate(result);
   }

   /**
    * The lifecycle callbacks below hold no logic of their own and hand this listener to the
    * matching ProjectEvents method.
    */
   @Override
   public void onReset() {
      ProjectEvents.onReset(this);
   }

   @Override
   public void onProjectOpened(Project project) {
      ProjectEvents.onOpen(this, project);
   }

   @Override
   public void onStateChanged(Project project, ProjectState syncResult) {
      ProjectEvents.onUpdate(this, project, syncResult);
   }

   @Override
   public void onProjectClosed(Project project) {
      ProjectEvents.onClose(this, project);
   }

   @Override
   public void onProjectChanged(Project project) {
      ProjectEvents.onSave(this, project);
   }
}

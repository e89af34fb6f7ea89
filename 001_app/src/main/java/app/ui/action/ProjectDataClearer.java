/*
 * ChangeListener that, on each change, removes the project's user data stored under
 * ProjectKeys.getDataKey() by setting it to null.
 */
package app.ui.action;

import com.intellij.openapi.project.Project;

import app.events.ChangeListener;

public final class ProjectDataClearer implements ChangeListener {
   final Project project;

   ProjectDataClearer(Project project) {
      this.project = project;
   }

   @Override
   public void onChanged() {
      this.project.putUserData(ProjectKeys.getDataKey(), null);
   }
}

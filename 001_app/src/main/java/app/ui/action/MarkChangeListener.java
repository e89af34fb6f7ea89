/*
 * Passes mark changes from an ElementsChooser to its EditorHolder. The element's new mark state is
 * applied, and the holder is then refreshed.
 */
package app.ui.action;

import com.intellij.ide.util.ElementsChooser;

import app.editor.tabs.EditorHolder;
import app.kinds.model.ModelElement;

public final class MarkChangeListener implements ElementsChooser.ElementsMarkListener<ModelElement> {
   final EditorHolder owner;

   MarkChangeListener(EditorHolder owner) {
      this.owner = owner;
   }

   @Override
   public void elementMarkChanged(ModelElement element, boolean value) {
      // Nothing happens while StringTable has no table, or when the element is null.
      String[] table = StringTable.getTable();
      if (table == null) {
         return;
      }

      if (element == null) {
         return;
      }

      // The mark is applied before the refresh so that the refresh shows the new state.
      this.owner.applyMark(element, value);
      this.owner.refresh();
   }
}

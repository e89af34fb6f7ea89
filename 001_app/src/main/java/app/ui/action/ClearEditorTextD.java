/*
 * Clears the text of the holder's source host editor document. The work is packed in a Computable
 * whose only result is Unit.
 */
package app.ui.action;

import com.intellij.openapi.util.Computable;

import kotlin.Unit;

import app.editor.tabs.EditorHolder;

public final class ClearEditorTextD<T> implements Computable {
   final EditorHolder holder;

   public ClearEditorTextD(EditorHolder context) {
      this.holder = context;
   }

   public final T compute() {
      this.holder.getSource().getHost().getEditorTarget().getEditor().getDocument().setText("");
      // Unit satisfies compute's return type; callers get no data from it.
      return (T) Unit.INSTANCE;
   }
}

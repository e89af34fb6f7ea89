/*
 * Reads the whole text of the document shown in a MarkdownSplitEditor's editor target, wrapped as
 * a Computable so the read can be passed to any API that runs a Computable and takes its result.
 */
package app.editor.tabs;

import com.intellij.openapi.util.Computable;

public final class DocumentTextComputable<T> implements Computable {
   final MarkdownSplitEditor editor;

   public DocumentTextComputable(MarkdownSplitEditor editor) {
      this.editor = editor;
   }

   public final T compute() {
      return (T) MarkdownSplitEditor.getEditorHolder(this.editor).getEditorTarget().getEditor().getDocument().getText();
   }
}

package app.editor.tabs;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;

import app.events.EventSource;

/**
 * Replaces a document's whole text with the event source's text, then commits it through
 * PsiDocumentManager so the PSI tree matches the new text. Whether the update is skipped depends
 * on checkFile, the flag and whether the editor is disposed.
 */
final class DocumentUpdater implements Runnable {
    final MarkdownSplitEditor owner;
    final Document doc;
    final EventSource source;

    final VirtualFile file;

    DocumentUpdater(MarkdownSplitEditor markdownSplitEditor, Document doc, EventSource newEventSource, VirtualFile virtualFile) {
        owner = markdownSplitEditor;
        this.doc = doc;
        source = newEventSource;
        file = virtualFile;
    }

    @Override
    public final void run() {
        String flag = Env.getFlag();
        boolean check = MarkdownSplitEditor.checkFile(owner, file);
        // With a null flag, a true checkFile result alone skips the update. With a non-null flag,
        // a false result skips it, and otherwise a disposed editor does.
        if (flag != null) {
            if (!check) {
                return;
            }
            check = owner.isDisposed();
        }
        if (check) {
            return;
        }
        doc.setText(source.getText());
        PsiDocumentManager.getInstance(owner.getProject()).commitDocument(doc);
    }
}

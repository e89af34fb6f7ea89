/*
 * Runs a DocumentUpdater for the same document, editor, event source and file inside
 * UndoUtil.disableUndoIn. As a result, the text replacement it makes is not recorded in the
 * document's undo history.
 */
package app.editor.tabs;

import com.intellij.openapi.command.undo.UndoUtil;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import app.events.EventSource;

final class UndoSuppressingTask implements Runnable {
    final Document document;
    final MarkdownSplitEditor owner;
    final EventSource source;
    final VirtualFile file;

    UndoSuppressingTask(Document doc, MarkdownSplitEditor markdownSplitEditor, EventSource newEventSource, VirtualFile virtualFile) {
        document = doc;
        owner = markdownSplitEditor;
        source = newEventSource;
        file = virtualFile;
    }

    @Override
    public final void run() {
        UndoUtil.disableUndoIn(document, new DocumentUpdater(owner, document, source, file));
    }
}

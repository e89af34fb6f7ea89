/*
 * Records a file's newly synced text and pushes it to the file's open split editors. The results
 * are kept in one shared map, one per file path, so findSyncResult returns the text of the most
 * recent sync for a file.
 */
package app.editor.tabs

import app.events.SyncResult
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

/** Takes a file's new source text and brings its open problem editors in step. */
class SyncTask(private val project: Project, private val file: VirtualFile, private val text: String) : Runnable {
    override fun run() {
        // The result is stored before any editor is told, so an editor that looks it up during
        // onDocumentUpdate gets this text.
        val result = SyncResult(text).also { results[file.path] = it }
        FileEditorManager.getInstance(project).getEditors(file).filterIsInstance<MarkdownSplitEditor>()
            .forEach { it.onDocumentUpdate(result) }
    }

    companion object {
        private val results = ConcurrentHashMap<String, SyncResult>()

        @JvmStatic
        fun findSyncResult(file: VirtualFile): SyncResult? = results[file.path]
    }
}

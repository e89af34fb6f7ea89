/*
 * Tests the split editor behind a problem tab. A source sync writes both the file and the document
 * without undo history. Saving renders a requested page while the page store keeps page 0.
 * Playground events rebuild the view and refresh icons. A null error resyncs only when the shown
 * page is not stored. Queries pass through the keyword filter and match page text rather than
 * markup.
 */
package app.editor.tabs

import app.core.Candidate
import app.events.EventKind
import app.events.ProjectEventListener
import app.input.match.filter.QueryFilter
import app.model.LoadMode
import app.model.PageRequest
import com.intellij.ide.plugins.PluginHost
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx
import com.intellij.openapi.vfs.LocalFileSystem
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class MarkdownSplitEditorTest {
    @TempDir
    lateinit var dir: File

    private val project by lazy { PluginHost.openProject(dir) }
    private val file by lazy { LocalFileSystem.getInstance().findFileByIoFile(File(dir, "Solution.java").apply { writeText("old") })!! }
    /**
     * Opens the tab once per test instance and then fetches it back from the project's tab
     * registry.
     */
    private val editor by lazy {
        ProjectTabsContext.getInstance(project).open("two-sum", TabFile(file, "Given two numbers"))
        ProjectTabsContext.getInstance(project).tab("two-sum")!!
    }
    /**
     * Publishing on this topic reaches the editor's event listener the same way the platform's
     * message bus would.
     */
    private val events get() = project.messageBus.syncPublisher(ProjectEventListener.topicHolder.topic)

    @Test
    fun aSourceChangeReachesTheDocumentWithNothingToUndo() {
        SyncTask(project, editor.file, "new").run()
        assertEquals("new", editor.getText())
        assertEquals("new", File(dir, "Solution.java").readText())
        // A sync is not a user edit, so it leaves no undo step.
        assertFalse(editor.getEditor().document.isUndoAvailable)
        editor.dispose()
        // Once the editor is disposed, a late sync result is ignored and the text stays as it was.
        editor.onDocumentUpdate(app.events.SyncResult("late"))
        assertEquals("new", editor.getText())
    }

    @Test
    fun savingRendersTheRequestedPageAndKeepsTheShownOne() {
        val shown = editor.component.getComponent(0)
        editor.save(Candidate(LoadMode.NONE), PageRequest(1, "Constraints"))
        assertTrue(editor.getPresenter().content.contains("Constraints"))
        assertEquals(1, MarkdownSplitEditor.getPageState(editor)!!.index)
        // The stored page state and the selected item both point at index 1: its index() is 1, so
        // adding 1 gives 2.
        assertEquals(2, editor.getState().selectedItem!!.index() + 1)
        assertEquals("<p>Given two numbers</p>\n", MarkdownSplitEditor.getPageStore(editor).findPage(0))
        assertNotSame(shown, editor.component.getComponent(0))
        assertTrue(editor.isReady && editor.getState().visible)
    }

    @Test
    fun aPlaygroundEventRefreshesTheEditorAndIconsAnotherNothing() {
        val icons = FileEditorManagerEx.getInstanceEx(project)
        val shown = editor.component.getComponent(0)
        // An event other than PlaygroundEvent leaves both the view and the icon refresh count
        // unchanged.
        events.onEvent("other")
        assertSame(shown, editor.component.getComponent(0))
        assertEquals(0, icons.iconRefreshes)
        events.onEvent(EventKind.PlaygroundEvent)
        assertNotSame(shown, editor.component.getComponent(0))
        assertEquals(1, icons.iconRefreshes)
    }

    @Test
    fun anErrorClearedResyncsOnlyWhenTheShownPageIsNotStored() {
        SyncTask(project, file, "synced").run()
        editor.clear()
        assertEquals("", editor.getText())
        // An error with a cause does not resync.
        events.onError(RuntimeException())
        assertEquals("", editor.getText())
        // A null error pulls back the last synced text into the cleared editor.
        events.onError(null)
        assertEquals("synced", editor.getText())

        editor.clear()
        editor.save(Candidate(LoadMode.FULL), PageRequest(0, "Given two numbers"))
        editor.save(Candidate(LoadMode.FULL), PageRequest(0, "Given two numbers"))
        events.onError(null)
        // Once the shown page is stored, the same null error leaves the editor empty.
        assertEquals("", editor.getText())
    }

    @Test
    fun aQueryResolvesOnlyWhenTheFilterPassesIt() {
        editor.save(Candidate(LoadMode.FULL), PageRequest(1, "Constraints"))
        QueryFilter.keyword = "two"
        try {
            assertEquals("<p>Given two numbers</p>\n", editor.query("two"))
            // With the keyword set to "two", the query "Given" finds nothing even though the page
            // contains it.
            assertNull(editor.query("Given"))
        } finally {
            QueryFilter.keyword = ""
        }
    }

    @Test
    fun aQueryMatchesThePagesTextNotItsMarkup() {
        editor.save(Candidate(LoadMode.FULL), PageRequest(1, "If a < b, take *two* numbers.\n\n```java\nx\n```\n"))
        editor.persist()
        // Markdown emphasis and the escaped < are matched as plain text, so the unmarked sentence
        // is found.
        assertNotNull(editor.query("a < b, take two numbers"))
        // Attribute names in the rendered HTML are not searched.
        assertNull(editor.query("data-group"))
    }
}

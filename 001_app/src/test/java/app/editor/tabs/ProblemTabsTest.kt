/*
 * Tests how ProjectTabsContext opens problem editors. Reopening a problem reuses its editor and
 * refreshes the page. A closed problem gets a new editor, and a different solution file for the
 * same problem leaves only the new editor open. The layout actions rebuild the split of editors
 * already open. The helpers write a solution file, resolve it through LocalFileSystem and call
 * open, then read back the selected editor or the tab. The page text comes back rendered, so "Two
 * numbers" reads "<p>Two numbers</p>\n".
 */
package app.editor.tabs

import app.events.SettingsService
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.PluginHost
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import javax.swing.JSplitPane
import javax.swing.JScrollPane
import javax.swing.JTabbedPane

/** Opens a problem with a solution file made in the project's folder, as a double-click in the tool window does. */
fun openProblem(project: Project, file: String, code: String = "", page: String = "", name: String = "two-sum"): MarkdownSplitEditor {
    // The file is written before the lookup so the virtual file exists with the given code; the
    // `!!` fails the caller if it cannot be resolved.
    val solution = LocalFileSystem.getInstance().findFileByIoFile(File(project.basePath, file).apply { writeText(code) })!!
    ProjectTabsContext.getInstance(project).open(name, TabFile(solution, page))
    // The cast expects open to have selected a MarkdownSplitEditor and fails if nothing or
    // something else is selected.
    return FileEditorManager.getInstance(project).selectedEditor as MarkdownSplitEditor
}

/** An action's event as the IDE makes it: the selected editor's data context, with the project. */
fun editorEvent(project: Project) = AnActionEvent(DataManager.getInstance()
    .getDataContext(FileEditorManager.getInstance(project).selectedEditor?.component).with(CommonDataKeys.PROJECT, project), Presentation())

/**
 * Every test opens its own project over the temporary folder, so editors never carry over between
 * tests.
 */
class ProblemTabsTest {
    @TempDir
    lateinit var dir: File

    // SettingsService holds global state, and the layout actions and the last test change it, so
    // layout and problemFirst are put back to Tabs and true after each test.
    @AfterEach
    fun settings() {
        SettingsService.layout = LayoutType.Tabs
        SettingsService.problemFirst = true
    }

    // Opens "two-sum" and then asks for its tab; when no file is given and no tab exists, the
    // result is null.
    private fun open(project: Project, file: TabFile?) = ProjectTabsContext.getInstance(project).let {
        it.open("two-sum", file)
        it.tab("two-sum")
    }

    // Each call rewrites Solution.java with the same class, so between calls only the page text
    // differs.
    private fun tabFile(text: String) =
        TabFile(LocalFileSystem.getInstance().findFileByIoFile(File(dir, "Solution.java").apply { writeText("class Solution {}") })!!, text)

    @Test
    fun openingAProblemTwiceUpdatesItsTab() {
        val project = PluginHost.openProject(dir)
        val editor = open(project, tabFile("Two numbers"))!!
        val manager = FileEditorManager.getInstance(project)
        // The top component is captured so the second open can be shown to replace it rather than
        // keep it.
        val top = manager.getTopComponents(editor).single()
        assertEquals("two-sum", editor.name)
        // Under the Tabs layout the editor's first child is a tabbed pane.
        assertInstanceOf(JTabbedPane::class.java, editor.component.getComponent(0))
        assertEquals("<p>Two numbers</p>\n", editor.getPresenter().content)
        assertEquals("class Solution {}", editor.getText())

        // Opening again returns the same editor object, still the only one, with a new top
        // component and the new page.
        assertSame(editor, open(project, tabFile("Two numbers, again")))
        assertEquals(1, manager.allEditors.size)
        assertNotSame(top, manager.getTopComponents(editor).single())
        assertEquals("<p>Two numbers, again</p>\n", editor.getPresenter().content)
    }

    @Test
    fun aClosedProblemOpensAgainAndAnotherSolutionFileGetsANewEditor() {
        val project = PluginHost.openProject(dir)
        val manager = FileEditorManager.getInstance(project)
        val first = openProblem(project, "Solution.java", "class Solution {}", "Two numbers")
        // Closing the file drops its editor, so the next open must build a fresh one rather than
        // revive the old one.
        manager.closeFile(first.file)
        val again = openProblem(project, "Solution.java", "class Solution {}", "Two numbers")
        assertNotSame(first, again)
        assertEquals("<p>Two numbers</p>\n", again.getPresenter().content)
        assertEquals(1, again.component.componentCount)
        // Another solution file for the same problem replaces the Java editor: afterwards the
        // Python editor is the only one open.
        val python = openProblem(project, "Solution.py", "x = 1", "Two numbers")
        assertEquals("x = 1", python.getText())
        assertEquals(listOf(python), manager.allEditors.toList())
    }

    @Test
    fun withoutAFileOnlyAnOpenTabIsUpdatedAndKeepsItsPage() {
        val project = PluginHost.openProject(dir)
        // With no file and no open tab, open creates nothing.
        assertNull(open(project, null))
        val editor = open(project, tabFile("Two numbers"))!!
        // With no file, the open tab is returned and keeps the page it already had.
        assertSame(editor, open(project, null))
        assertEquals("<p>Two numbers</p>\n", editor.getPresenter().content)
        assertEquals(1, FileEditorManager.getInstance(project).allEditors.size)
    }

    @Test
    fun theLayoutActionRelaysOpenEditorsAndReopeningFollowsTheSetting() {
        val project = PluginHost.openProject(dir)
        val editor = open(project, tabFile("Two numbers"))!!
        // The event carries only the project and no editor context, so the action itself must
        // reach the open editors.
        val event = AnActionEvent(DataContext().with(CommonDataKeys.PROJECT, project), Presentation())
        // LeftRight gives a horizontal split with the problem page's pane as the view of the left
        // scroll pane.
        ActionManager.getInstance().getAction("Problem.Layout.LeftRight").actionPerformed(event)
        val split = editor.component.getComponent(0) as JSplitPane
        assertEquals(JSplitPane.HORIZONTAL_SPLIT, split.orientation)
        assertSame(editor.getPresenter().pane, (split.leftComponent as JScrollPane).viewport.view)

        // With problemFirst off, TopBottom followed by a reopen puts the code editor above the
        // page in a vertical split.
        SettingsService.problemFirst = false
        ActionManager.getInstance().getAction("Problem.Layout.TopBottom").actionPerformed(event)
        open(project, tabFile("Two numbers"))
        val top = editor.component.getComponent(0) as JSplitPane
        assertEquals(JSplitPane.VERTICAL_SPLIT, top.orientation)
        assertSame(editor.getEditor().component.parent, top.topComponent)
    }
}

/*
 * Tests the plug-in's registered actions through the action manager. It checks enabling and
 * visibility from update, and what actionPerformed does to windows, settings, the action kind and
 * the selected lists. It also covers stub delegation, the problem association dialog and the
 * background page search. Events carry only a project in their data context, and a null project
 * stands for no open project. The ordered tests share the global action kind and run client, so
 * their sequence matters.
 */
package app.actions

import app.action.lazy.StubResolvingAction
import app.action.lazy.TaskManager
import app.editor.tabs.ProjectTabsContext
import app.editor.tabs.ResultWindow
import app.editor.tabs.editorEvent
import app.editor.tabs.openProblem
import app.events.AssociationHost
import app.events.InterpretClient
import app.events.PageStore
import app.events.SettingsService
import app.events.StateHolder
import app.kinds.ActionKind
import app.kinds.ActionKindRegistry
import app.state.PageEntry
import com.intellij.ide.plugins.PluginHost
import com.intellij.notification.Notifications
import com.intellij.openapi.actionSystem.*
import com.intellij.openapi.actionSystem.ex.ComboBoxAction
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.wm.ToolWindowManager
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestMethodOrder
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.awt.Container
import javax.swing.JCheckBox
import plugin.core.app.problems.Candidate

@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class ActionsTest {
    @TempDir
    lateinit var dir: File

    /**
     * Non-null assertion: an unregistered id fails here at once rather than later in the test.
     */
    private fun action(id: String) = ActionManager.getInstance().getAction(id)!!

    /**
     * Only the project is put in the context, so actions that need other data see none.
     */
    private fun event(project: Project?) = AnActionEvent(DataContext().with(CommonDataKeys.PROJECT, project), Presentation())

    /**
     * Runs the action's update on the event, then returns the event's presentation so a test can
     * check its enabled, visible or text state.
     */
    private fun update(id: String, e: AnActionEvent) = e.presentation.also { action(id).update(e) }

    @Test
    fun `close all windows closes the project's windows only when the setting is on`() {
        val project = PluginHost.openProject(dir)
        val windows = TaskManager.of(project).apply { prepare() }
        val run = ToolWindowManager.getInstance(project).getToolWindow(ResultWindow.ID)
        // Without a project the action is disabled.
        assertFalse(update("closeAllWindows", event(null)).isEnabled)
        SettingsService.state.closeAllWindow = false
        action("closeAllWindows").actionPerformed(event(project))
        // With the setting off, the window opened by prepare and the result window both stay open.
        assertTrue(windows.openWindows.size == 1 && run.isVisible)
        SettingsService.state.closeAllWindow = true
        action("closeAllWindows").actionPerformed(event(project))
        assertTrue(windows.openWindows.isEmpty() && !run.isVisible)
    }

    @Test
    @Order(1)
    fun `kind selector shows the current kind and makes a chosen item current`() {
        val e = event(PluginHost.openProject(dir))
        assertEquals("Global", update("kindSelector", e).text)
        (action("kindSelector") as ComboBoxAction).choose(e, "CN")
        assertEquals(ActionKind.CN, ActionKindRegistry.current())
        assertEquals("CN", update("kindSelector", event(null)).text)
        // Restores the default kind so the next ordered test starts from Global.
        ActionKindRegistry.select(ActionKind.GLOBAL)
    }

    @Test
    @Order(2)
    fun `activating the run client disables the toggle and the kind selector`() {
        val e = event(PluginHost.openProject(dir))
        assertTrue(update("enableToggle", e).isEnabled)
        // Activating the client turns off both the toggle and the kind selector. The client stays
        // active until the Order(3) test clears it.
        action("enableToggle").actionPerformed(e)
        assertTrue(InterpretClient.isActive())
        assertFalse(update("enableToggle", event(null)).isEnabled)
        assertFalse(update("kindSelector", event(null)).isEnabled)
    }

    @Test
    fun `support shows while a project is open and posts its help`() {
        val project = PluginHost.openProject(dir)
        assertTrue(update("support", event(project)).isVisible)
        val posted = Notifications.Bus.POSTED.size
        action("support").actionPerformed(event(project))
        assertEquals(posted + 1, Notifications.Bus.POSTED.size)
        // Disposing every open project hides the action on the next update.
        ProjectManager.getInstance().openProjects.forEach { it.dispose() }
        assertFalse(update("support", event(null)).isVisible)
    }

    @Test
    fun `item label shows on the selected problem editor and is set from its shown page`() {
        val project = PluginHost.openProject(dir)
        // Hidden until a problem editor is open and selected.
        assertFalse(update("itemCount", editorEvent(project)).isVisible)
        openProblem(project, "Solution.java", page = "Two numbers")
        val shown = update("itemCount", editorEvent(project))
        assertTrue(shown.isVisible)
        assertNotNull(shown.text)
    }

    @Test
    fun `lists popup has every list in name order, and choosing one toggles it`() {
        PageStore.listEntries = listOf(PageEntry("beta"), PageEntry("Alpha"), PageEntry("gamma"))
        val group = ApplicationManager.getApplication().getService(RecentActionsService::class.java).buildActionGroup().getChildren(null)
        // The entries come back sorted by name, not in the order the store gave them.
        assertEquals(listOf("Alpha", "beta", "gamma"), group.map { it.templatePresentation.text })
        // The first choice adds the list to the selected set, and the second choice removes it
        // again.
        group[0].actionPerformed(event(null))
        assertEquals(setOf("Alpha"), StateHolder.state.lists)
        group[0].actionPerformed(event(null))
        assertTrue(StateHolder.state.lists.isEmpty())
    }

    /**
     * Running this stub itself fails the test, so a delegating action must look up the action
     * registered under its id instead.
     */
    private class Stub(private val stubId: String) : AnAction(), ActionStubBase {
        override fun getId() = stubId
        override fun actionPerformed(e: AnActionEvent) = fail<Unit>("the stub itself ran")
    }

    @Test
    fun `a stub runs the action registered under its id once its update allows it, other delegates run as they are`() {
        val project = PluginHost.openProject(dir)
        val windows = TaskManager.of(project).apply { prepare() }
        SettingsService.state.closeAllWindow = true
        // With no project the registered action's update disallows it, so the one open window
        // stays open.
        action("closeAllWindows.stub").actionPerformed(event(null))
        assertEquals(1, windows.openWindows.size)
        action("closeAllWindows.stub").actionPerformed(event(project))
        assertTrue(windows.openWindows.isEmpty())
        // No action is registered under this id, so the call must return quietly without running
        // the stub.
        StubResolvingAction(Stub("none"), "None").actionPerformed(event(project))
        var ran = false
        // A delegate that is not a stub runs directly, even with no project in the event.
        StubResolvingAction(object : AnAction() {
            override fun actionPerformed(e: AnActionEvent) { ran = true }
        }, "Plain").actionPerformed(event(null))
        assertTrue(ran)
    }

    @Test
    @Order(3)
    fun `the association dialog marks the selected problem's file, a mark changed refreshes the editor, not while a run is on, none for an unlisted problem`() {
        val project = PluginHost.openProject(dir)
        PageStore.problems = listOf(Candidate("1", "two-sum"), Candidate("2", "add-lists"))
        // Maps problem slugs to file paths so the dialog can find A.java for the selected problem,
        // whose name 1 maps to two-sum.
        AssociationHost.editor(AssociationHost.getInstance(project)).associateFiles += mapOf("two-sum" to File(dir, "A.java").path, "add-lists" to File(dir, "B.java").path)
        val editor = openProblem(project, "A.java", "class A {}", name = "1")
        openProblem(project, "B.java", "class B {}", name = "2")
        FileEditorManager.getInstance(project).selectEditor(editor)
        // While the run client is active the action is disabled. Clearing the client enables it
        // again.
        InterpretClient.activate()
        assertFalse(update("Problem.Associations", editorEvent(project)).isEnabled)
        InterpretClient.clear(InterpretClient)
        assertTrue(update("Problem.Associations", editorEvent(project)).isEnabled)
        action("Problem.Associations").actionPerformed(editorEvent(project))
        // The dialog shows one checkbox per associated file. For problem 1 it holds A.java's path
        // and is ticked.
        val box = (DialogBuilder.SHOWN.last() as Container).getComponent(0) as JCheckBox
        assertEquals(File(dir, "A.java").path to true, box.text to box.isSelected)
        val shown = editor.component.getComponent(0)
        // Toggling the mark rebuilds the editor's view, so its first component is replaced.
        box.doClick()
        assertNotSame(shown, editor.component.getComponent(0))
        openProblem(project, "C.java", "class C {}", name = "3")
        action("Problem.Associations").actionPerformed(editorEvent(project))
        // Problem 3 is not in the page store, so the dialog has no checkboxes.
        assertEquals(0, (DialogBuilder.SHOWN.last() as Container).componentCount)
    }

    @Test
    fun `find looks for a query in a problem's open page in the background and tells what it found`() {
        val tabs = ProjectTabsContext.getInstance(PluginHost.openProject(dir).also { openProblem(it, "Solution.java", page = "Given two numbers", name = "1") })
        tabs.find("two", Candidate("1", "two-sum"))
        // The notification's title is the problem slug. Its content is the query, a colon, and
        // then the matched page's rendered HTML, or "not found" when the page has no match.
        assertEquals("two-sum" to "two: <p>Given two numbers</p>\n", Notifications.Bus.POSTED.last().let { it.title to it.content })
        tabs.find("three", Candidate("1", "two-sum"))
        assertEquals("three: not found", Notifications.Bus.POSTED.last().content)
    }
}

/*
 * Tests fetching from a local site server. Opening the tool window fills the problem list and the
 * shared page store. Search filters that list, and switching the action kind reloads the config
 * for the chosen kind. A failed fetch resolves its promise to null, keeps the first error and
 * posts one notification. The top-level helpers here are also used by other tests in the package.
 */
package app

import app.events.PageStore
import app.kinds.ActionKind
import app.kinds.ActionKindRegistry
import app.kinds.AllProblemsFetchTask
import app.kinds.AssociationEditor
import app.kinds.TagsFetchTask
import com.intellij.ide.plugins.PluginHost
import com.intellij.notification.Notifications
import com.intellij.openapi.wm.ToolWindowManager
import org.jetbrains.concurrency.AsyncPromise
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import site.SiteServer
import toolwindow.tasks.ToolWindowPanel
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

/**
 * Starts a server that answers from the site.json test resource. Every caller must stop it, as
 * each test does in a finally block.
 */
fun site() = SiteServer(File(SiteListsTest::class.java.getResource("/site.json")!!.toURI()))

fun openToolWindow(folder: File): ToolWindowPanel {
    val window = ToolWindowManager.getInstance(PluginHost.openProject(folder)).getToolWindow(PluginHost.extensions("toolWindow")[0].getAttribute("id"))
    window.show()
    // The panel is the first child of the window's component. The callers' asserts show that
    // showing the window has already loaded the page store by the time this returns.
    return window.component.getComponent(0) as ToolWindowPanel
}

class SiteListsTest {
    @TempDir
    lateinit var folder: File

    @Test
    fun openingTheToolWindowListsTheSiteProblems() {
        val site = site()
        try {
            val panel = openToolWindow(folder)
            assertEquals(listOf("pair-sum", "add-lists", "middle-of-arrays"), panel.problems.elements().toList().map { it.key })
            assertEquals(listOf("a", "c"), PageStore.tags.map { it.name })
            assertEquals(listOf("y"), PageStore.lists.map { it.name })
            assertEquals(2, PageStore.submissions.size)
            assertEquals("ann", PageStore.config!!.userName)

            // Matching ignores case: "ADD" still keeps only add-lists.
            panel.search.text = "ADD"
            assertEquals(listOf("add-lists"), panel.problems.elements().toList().map { it.key })

            // The action kind is global state, so the finally block puts GLOBAL back for other
            // tests. Under CN the same account comes back with a different user name.
            ActionKindRegistry.select(ActionKind.CN)
            panel.reload("", false, true)
            assertEquals("ann-cn", PageStore.config!!.userName)
        } finally {
            ActionKindRegistry.select(ActionKind.GLOBAL)
            site.stop()
        }
    }

    @Test
    fun aFailedFetchGivesNoResultAndKeepsTheFirstError() {
        // Starts the server and stops it at once, so nothing answers and every fetch fails with an
        // I/O error.
        site().stop()
        val error = AtomicReference<Throwable>()
        val problems = AsyncPromise<Any?>()
        val tags = AsyncPromise<Any?>()
        AssociationEditor().use {
            AllProblemsFetchTask(problems, error, it).run()
            val first = error.get()
            TagsFetchTask(tags, error, it).run()
            assertNull(problems.get())
            assertNull(tags.get())
            assertTrue(first is IOException)
            // The second failure must not overwrite the error already held in the shared
            // reference, so the first one is what gets reported.
            assertSame(first, error.get())
        }
    }

    @Test
    fun withTheSiteDownTheFailureIsReportedOnceAndTheWindowStaysUsable() {
        site().stop()
        // The bus keeps every posted notification across tests, so the count is taken as a delta
        // from here.
        val posted = Notifications.Bus.POSTED.size
        val panel = openToolWindow(folder)
        panel.reload("", false, true)
        assertEquals(posted + 1, Notifications.Bus.POSTED.size)
        panel.search.text = "pair"
        // With the site down, search still filters whatever the page store already holds, so the
        // window stays usable.
        assertEquals(PageStore.problems.count { it.key.contains("pair") }, panel.problems.size())
    }
}

/*
 * Tests how the association host's problem-to-path map reacts to file deletions, to unrelated file
 * events, to the service action and to a project reset. The project and host are lazy, so they are
 * built over each test's own temporary folder. The files property reads the live map on every
 * access.
 */
package app.events

import com.intellij.ide.plugins.PluginHost
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.events.VFileDeleteEvent
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class AssociationEventsTest {
    @TempDir
    lateinit var dir: File

    private val bus get() = ApplicationManager.getApplication().messageBus
    /**
     * Lazy because JUnit fills dir only after the instance is constructed.
     */
    private val project by lazy { PluginHost.openProject(dir) }
    private val host by lazy { AssociationHost.getInstance(project) }
    private val files get() = AssociationHost.editor(host).associateFiles

    private fun file(name: String) = LocalFileSystem.getInstance().findFileByIoFile(File(dir, name).apply { writeText(name) })!!

    /**
     * Maps p1 to a.java and p2 to b.java, and returns both files for destructuring.
     */
    private fun associate() = listOf(file("a.java"), file("b.java")).also { (a, b) -> files += mapOf("p1" to a.path, "p2" to b.path) }

    @Test
    fun deletingAnAssociatedFileDropsItsAssociation() {
        val (a, b) = associate()
        // Deleting a.java removes only p1.
        a.delete(this)
        assertEquals(mapOf("p2" to b.path), files)
    }

    @Test
    fun otherEventsChangeNothing() {
        val (a, b) = associate()
        // A plain event on an associated file and the deletion of an unassociated file both leave
        // the map unchanged.
        bus.syncPublisher(VirtualFileManager.VFS_CHANGES).after(listOf(VFileEvent(this, a)))
        file("c.java").delete(this)
        assertEquals(mapOf("p1" to a.path, "p2" to b.path), files)
    }

    @Test
    fun associatedFilesAreDeletedFromDisk() {
        val (a, b) = associate()
        // onAction removes both files from disk and empties the map.
        ServiceListener(host).onAction()
        assertFalse(File(a.path).exists() || File(b.path).exists())
        assertTrue(files.isEmpty())
    }

    @Test
    fun resetRestartsTheRunSessionAndResetsTheProjectSession() {
        // The project session is given a non-null state so the reset can be seen clearing it; the
        // old run session must end and a new, active one replace it.
        val session = project.getService(ProjectSession::class.java).apply { state = SyncResult("") }
        InterpretClient.activate()
        val old = InterpretClient.sessionOf(InterpretClient)
        bus.syncPublisher(ProjectEventListener.topicHolder.topic).onReset()
        assertFalse(old.active)
        assertNotSame(old, InterpretClient.sessionOf(InterpretClient))
        assertTrue(InterpretClient.isActive())
        assertNull(session.state)
    }
}

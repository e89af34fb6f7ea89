/*
 * Tests the licence check and small helpers of the lazy action package. A trial status posts a
 * warning and fails, while paid and uninitialised statuses pass without consulting the registry.
 * It also checks that the sleeper waits at least its delay, that hex encoding and id sources
 * behave, that a problem editor's open, save and close move the registry counters, and that the
 * inspector callback records only Java files.
 */
package app.action.lazy

import app.core.Candidate
import app.editor.tabs.openProblem
import app.lint.java.FileInspector
import app.model.LoadMode
import app.model.PageRequest
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiManager
import com.intellij.ide.plugins.PluginHost
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class LicenceAndHelpersTest {
    @Test
    fun `the licence check reports the plug-in unlicensed and refuses what the registry decides`() {
        val before = Notifications.Bus.POSTED.count { it.type == NotificationType.WARNING }
        // A trial status posts exactly one warning and the check returns false.
        assertFalse(TimingUtil.check(LazyFlag(), ActivationStatus.TRIAL))
        assertEquals(before + 1, Notifications.Bus.POSTED.count { it.type == NotificationType.WARNING })
        assertFalse(Services.getRegistry().isValid())
    }

    @Test
    fun `paid and not initialised statuses pass without asking the registry`() {
        // This condition fails the test if it is ever asked. That proves these two statuses return
        // true without consulting it.
        val asked = object : Condition2 {
            override fun isMet() = fail<Boolean>("the registry was asked")
            override fun isAllowed() = false
        }
        assertTrue(TimingUtil.check(asked, ActivationStatus.PAID))
        assertTrue(TimingUtil.check(asked, ActivationStatus.NOT_INITIALIZED))
    }

    @Test
    fun `the sleeper sleeps to its deadline`() {
        val start = System.nanoTime()
        Sleeper.INSTANCE.sleepFor(50)
        // 50 ms is 50,000,000 ns. The sleeper may overshoot its deadline but must never wake
        // early.
        assertTrue(System.nanoTime() - start >= 50_000_000L)
    }

    @Test
    fun `hex digests and ids`() {
        // Each byte becomes two lowercase hex digits, zero-padded: 0x00 gives 00, 0xAB gives ab,
        // 0xFF gives ff.
        assertEquals("00abff", HexDigest.toHex(byteArrayOf(0x00, 0xAB.toByte(), 0xFF.toByte())))
        val ids = IdSequence()
        val first = ids.createSource()
        assertEquals(listOf(0L, 1L), listOf(first.next(), first.next()))
        // All sources draw from one counter in the sequence. The first source took 0 and 1, so a
        // new source continues at 2 instead of restarting.
        assertEquals(2L, ids.createSource().next())
    }

    @Test
    fun `opening, saving and closing a problem raise the registry's counters`(@TempDir dir: File) {
        val registry = Registry.instance
        // The registry's counters persist across tests, so open, save, close and reset are
        // compared as differences from the values read before.
        val counters = { listOf(Registry.openCounter(registry), Registry.saveCounter(registry), Registry.closeCounter(registry), Registry.resetCounter(registry)).map { it.get() } }
        val before = counters()
        val project = PluginHost.openProject(dir)
        val editor = openProblem(project, "Solution.java", page = "Two numbers")
        editor.save(Candidate(LoadMode.NONE), PageRequest(1, "Constraints"))
        FileEditorManager.getInstance(project).closeFile(editor.file)
        // opening shows the description, which is a save too
        assertEquals(listOf(1, 2, 1, 0), counters().zip(before) { now, then -> now - then })
    }

    @Test
    fun `the inspection callback inspects Java files and skips the rest`(@TempDir dir: File) {
        val project = PluginHost.openProject(dir)
        val inspector = FileInspector()
        for (name in listOf("A.java", "a.cpp")) {
            val file = LocalFileSystem.getInstance().findFileByIoFile(File(dir, name).apply { writeText("") })!!
            // Both files are empty. Only the one with the .java extension is recorded, while the
            // C++ file is skipped by the callback.
            inspector.callback()(PsiManager.getInstance(project).findFile(file)!!)
        }
        assertEquals(listOf("A.java"), inspector.inspected)
    }
}

package z.c.p.breakpoint

import com.intellij.ide.plugins.PluginHost
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.xdebugger.XDebuggerManager
import com.intellij.xdebugger.breakpoints.XBreakpointManager
import com.intellij.xdebugger.breakpoints.XBreakpointProperties
import com.intellij.xdebugger.breakpoints.XLineBreakpointType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class BreakpointsTest {
    /**
     * The foreign properties and type exist so the computables can be shown to filter by type.
     */
    class OtherProperties : XBreakpointProperties<OtherProperties>()

    class OtherType : XLineBreakpointType<OtherProperties>("other", "Other") {
        override fun createBreakpointProperties(file: VirtualFile?, line: Int) = OtherProperties()
    }

    private fun manager(dir: File): XBreakpointManager {
        val manager = XDebuggerManager.getInstance(PluginHost.openProject(dir)).breakpointManager
        // The plug-in's type is the first registered xdebugger.breakpointType extension.
        val impl = PluginHost.extensions("xdebugger.breakpointType")[0].getAttribute("implementation")
        val type = PluginHost.instantiate(impl, null) as LineBreakpointType
        (1..3).forEach { manager.addLineBreakpoint(type, "file:///a.cpp", it, LineBreakpointProperties()) }
        manager.addLineBreakpoint(OtherType(), "file:///a.cpp", 4, OtherProperties())
        return manager
    }

    @Test
    fun `listing gives the plug-in's breakpoints`(@TempDir dir: File) {
        // Listing runs inside a read action; its result comes back untyped and is cast to a
        // collection.
        val listed = ApplicationManager.getApplication().runReadAction(BreakpointsComputable<Collection<*>>(manager(dir))) as Collection<*>
        assertEquals(listOf(1, 2, 3), listed.map { (it as com.intellij.xdebugger.breakpoints.XLineBreakpoint<*>).line })
    }

    @Test
    fun `removing leaves only the other type's breakpoints`(@TempDir dir: File) {
        val manager = manager(dir)
        // Here the listing is computed directly, then handed to the removal in a write action.
        val listed = BreakpointsComputable<Collection<*>>(manager).compute()
        ApplicationManager.getApplication().runWriteAction(RemoveBreakpointsComputable<Unit>(listed, manager))
        assertEquals(listOf(4), manager.allBreakpoints.map { (it as com.intellij.xdebugger.breakpoints.XLineBreakpoint<*>).line })
    }
}

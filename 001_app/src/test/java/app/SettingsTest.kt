/*
 * Tests saved state and the settings panel. Loading the tool window against the local site trims
 * the stored tags and lists to the ones the site still offers. The project settings panel, found
 * through its extension point, reports edits as modified and writes them into the shared settings
 * on apply. The new toolbar name then becomes the tool window's stripe title.
 */
package app

import app.events.SettingsService
import app.events.StateHolder
import app.settings.DisplaySettings
import com.intellij.ide.plugins.PluginHost
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.wm.ToolWindowManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Container
import java.io.File
import javax.swing.JCheckBox
import javax.swing.JTextField

class SettingsTest {
    @TempDir
    lateinit var folder: File

    @Test
    fun aToolWindowLoadPrunesTagsAndListsTheSiteNoLongerHas() {
        // Seeds stored selections that include entries the site lacks. Per the asserts below, the
        // site offers tags a and c and list y, so b and x are dropped.
        StateHolder.state.tags = mutableSetOf("a", "b", "c")
        StateHolder.state.lists = mutableSetOf("x", "y")
        val site = site()
        try {
            val panel = openToolWindow(folder)
            assertEquals(setOf("a", "c"), StateHolder.state.tags)
            assertEquals(setOf("y"), StateHolder.state.lists)
            // A second reload must not trim any further, so the pruned sets stay stable across
            // loads.
            panel.reload("", false, true)
            assertEquals(setOf("a", "c"), StateHolder.state.tags)
            assertEquals(setOf("y"), StateHolder.state.lists)
        } finally {
            site.stop()
        }
    }

    @Test
    fun editingTheSettingsPanelRefreshesItAndApplyPutsTheValueInForce() {
        // The settings object is shared across tests, so this test starts from defaults and resets
        // to them at the end.
        SettingsService.state = DisplaySettings()
        val project = PluginHost.openProject(folder)
        val element = PluginHost.extensions("projectConfigurable")[0]
        val panel = PluginHost.instantiate(element.getAttribute("instance"), project) as Configurable
        val root = panel.createComponent()
        // Searches depth-first by component name: it checks direct children first, then recurses
        // into each nested container. It returns null if no component has the name.
        fun find(c: Container, name: String): Any? = c.components.firstOrNull { it.name == name }
            ?: c.components.filterIsInstance<Container>().firstNotNullOfOrNull { find(it, name) }
        assertFalse(panel.isModified)
        (find(root, "toolbarName") as JTextField).text = "Mine"
        assertTrue(panel.isModified)
        (find(root, "closeAllWindow") as JCheckBox).doClick()
        panel.apply()
        assertFalse(panel.isModified)
        assertEquals("Mine", SettingsService.state.toolbarName)
        assertTrue(SettingsService.state.closeAllWindow)
        val problems = ToolWindowManager.getInstance(project).getToolWindow(PluginHost.extensions("toolWindow")[0].getAttribute("id"))
        // Apply must reach the tool window too, not just the stored settings, so its stripe title
        // shows the new name.
        assertEquals("Mine", problems.stripeTitle)
        (find(root, "playgroundIcon") as JTextField).text = ""
        // Assigning empty text to this field must not mark the panel modified.
        assertFalse(panel.isModified)
        SettingsService.state = DisplaySettings()
    }
}

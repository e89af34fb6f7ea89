/*
 * Builds the form by reflection over DisplaySettings' instance fields: a text field for each
 * String field and a check box for each primitive boolean field. The widgets edit a private copy.
 * refresh recomputes modified against SettingsService.state. apply stores a fresh copy and runs
 * ToolWindowActivator for the project. reset copies the stored state back into the copy and the
 * widgets.
 */
package app.ui.listeners

import app.events.AssociationEditor
import app.events.RowBinder
import app.events.SettingsService
import app.settings.DisplaySettings
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.layout.ComponentPredicate
import com.intellij.ui.layout.Row
import toolwindow.activation.ToolWindowActivator
import java.awt.GridLayout
import java.lang.reflect.Modifier
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JTextField

/** The settings panel: a field per display setting, edited on a copy that [apply] puts in force. */
class OptionsPanel(private val project: Project) : Configurable {
    /**
     * Static fields are left out; setAccessible lets private fields be read and written.
     */
    private val fields = DisplaySettings::class.java.declaredFields
        .filterNot { Modifier.isStatic(it.modifiers) }.onEach { it.isAccessible = true }
    private val defaults = DisplaySettings()
    private val edited = DisplaySettings()
    /**
     * Fields of other types get no widget, yet copy still carries them over.
     */
    private val texts = fields.filter { it.type == String::class.java }.associateWith { JTextField().apply { name = it.name } }
    /**
     * TYPE matches primitive boolean only, not java.lang.Boolean.
     */
    private val boxes = fields.filter { it.type == java.lang.Boolean.TYPE }.associateWith { JCheckBox(it.name).apply { name = it.name } }
    private var modified = false

    override fun createComponent(): JComponent {
        val root = JPanel(GridLayout(0, 1))
        texts.values.forEach(root::add)
        for ((field, box) in boxes) {
            val selected = object : ComponentPredicate() {
                override fun invoke() = box.isSelected
                override fun addListener(listener: (Boolean) -> Unit) = box.addItemListener { listener(box.isSelected) }
            }
            // A box change writes its field straight into edited, then refresh re-reads the texts
            // and recomputes modified.
            RowBinder(JPanel().apply { add(box) }, selected, AssociationEditor { field.set(edited, it); refresh() }).invoke(Row(root))
        }
        // reset runs before the document listeners are attached, so filling the fields does not
        // reach them.
        reset()
        texts.values.forEach { it.document.addDocumentListener(DocumentChangeListener(this)) }
        return root
    }

    /** Reads the text fields (an empty one means the default) and marks the panel modified. */
    fun refresh() {
        // An empty text takes the value of a default DisplaySettings, so clearing a field restores
        // its default.
        texts.forEach { (field, text) -> field.set(edited, text.text.ifEmpty { field.get(defaults) }) }
        modified = edited != SettingsService.state
    }

    override fun isModified() = modified

    override fun apply() {
        // A new instance is stored, so later edits to edited leave the applied state alone.
        SettingsService.state = copy(edited, DisplaySettings())
        modified = false
        ToolWindowActivator(ToolWindowManager.getInstance(project)).run()
    }

    override fun reset() {
        copy(SettingsService.state, edited)
        texts.forEach { (field, text) -> text.text = field.get(edited)?.toString().orEmpty() }
        boxes.forEach { (field, box) -> box.isSelected = field.get(edited) as Boolean }
        modified = false
    }

    private fun copy(from: DisplaySettings, to: DisplaySettings) = to.also { fields.forEach { f -> f.set(to, f.get(from)) } }
}

package app.events

/** Puts one edited value where it belongs, such as a field of the settings being edited. */
class AssociationEditor(private val target: (Any?) -> Unit) {
    companion object {
        @JvmStatic fun applyValue(editor: AssociationEditor, value: Any?) = editor.target(value)
    }
}

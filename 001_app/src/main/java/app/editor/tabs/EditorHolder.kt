package app.editor.tabs

import app.kinds.model.ModelElement

/** Holds an editor whose elements can be marked. */
interface EditorHolder {
    fun applyMark(element: ModelElement, value: Boolean)

    fun refresh()
}

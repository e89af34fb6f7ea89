package app.editor.tabs

/** An item at its 0-based position. */
class Item(private val position: Int) {
    fun index() = position
}

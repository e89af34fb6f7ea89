package app.editor.tabs

/** A step an editor runs later. */
fun interface EditorTask {
    fun execute()
}

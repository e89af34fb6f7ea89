package app.editor.tabs

/** A step an editor runs later. */
fun interface Task2 {
    fun execute()
}

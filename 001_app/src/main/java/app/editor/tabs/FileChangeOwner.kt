package app.editor.tabs

/** The step an editor takes when the plug-in's files or settings change. */
class FileChangeOwner(private val target: Task2) {
    companion object {
        @JvmStatic
        fun getTarget(owner: FileChangeOwner) = owner.target
    }
}

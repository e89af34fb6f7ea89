package app.editor.tabs

/** The step an editor takes when the plug-in's files or settings change. */
class FileChangeOwner(private val target: EditorTask) {
    companion object {
        @JvmStatic
        fun getTarget(owner: FileChangeOwner) = owner.target
    }
}

package app.state

/** A panel of an editor view. */
interface EditorState {
    fun accepts(): Boolean

    fun hasContent(): Boolean
}

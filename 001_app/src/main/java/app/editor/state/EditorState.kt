package app.editor.state

/** A run's input is read from the code panel's state: one class under both names. */
typealias EditorState = app.state.EditorState

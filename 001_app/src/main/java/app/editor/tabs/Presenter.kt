package app.editor.tabs

/** Shows an editor view's content. */
interface Presenter

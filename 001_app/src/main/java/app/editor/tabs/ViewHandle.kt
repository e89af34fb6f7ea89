package app.editor.tabs

/** An editor view's toolbar. */
interface ViewHandle

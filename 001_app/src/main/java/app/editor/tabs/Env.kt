package app.editor.tabs

/** The editor views' environment. */
object Env

package app.model

/** How a page is loaded: NONE keeps the view as it is. */
enum class LoadMode { NONE, FULL }

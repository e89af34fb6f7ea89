package app.editor.tabs

/** How an editor view lays out its panels. */
enum class LayoutType { Tabs, LeftRight, TopBottom }

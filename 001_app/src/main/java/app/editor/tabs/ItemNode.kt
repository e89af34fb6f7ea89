package app.editor.tabs

/** The items of an editor view, and which one is selected. */
class ItemNode(var visible: Boolean, var selectedItem: Item?)

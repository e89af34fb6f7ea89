package app.editor.tabs

/** The page an editor shows. */
class PageState(kind: Int, val page: String) {
    val index: Int? = kind
}

/** The pages an editor has shown, by index. */
class CacheScreen {
    val root = HashMap<Int, Any?>()

    fun findPage(index: Int) = root[index]
}

/** The editor's pages as a list: visible while loaded, with the shown page selected. */
class ItemNode(val visible: Boolean, val selectedItem: Item?)

class Item(private val index: Int) {
    fun index() = index
}

package app.state

/** A named list from the site: a favourite list or an entry of the item list. */
class PageEntry(val name: String = "")

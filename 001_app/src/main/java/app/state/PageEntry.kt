package app.state

/** A list on the site. */
class PageEntry(val name: String)

package app.model

/** A page of a problem to show: its index and its markdown text. */
class PageRequest(val kind: Int, val page: String)

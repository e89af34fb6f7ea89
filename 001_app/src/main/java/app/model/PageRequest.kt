package app.model

/** A page of a problem to show: its kind and its markdown. */
class PageRequest(val kind: String, val page: String)

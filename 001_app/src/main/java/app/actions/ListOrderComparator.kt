package app.actions

import app.state.PageEntry

/** Orders the lists by name, ignoring case. */
class ListOrderComparator<T> : Comparator<PageEntry> {
    override fun compare(a: PageEntry, b: PageEntry) = String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name)
}

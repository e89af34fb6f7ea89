package toolwindow.tasks

/** A reload of the problem list, with the search field's filter. */
class Request(val filter: Filter) {
    class Filter(val keyword: String)
}

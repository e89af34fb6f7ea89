package app.events

/** A tab, known by its id. */
interface TabsContext {
    val id: String
}

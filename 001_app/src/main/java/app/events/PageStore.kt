package app.events

import app.registry.Candidate
import app.state.PageEntry

/** The site's lists, and the candidates found by id. */
object PageStore {
    val listEntries = mutableListOf<PageEntry>()
    val candidates = mutableMapOf<String, Candidate>()

    fun find(id: String): Candidate? = candidates[id]
}

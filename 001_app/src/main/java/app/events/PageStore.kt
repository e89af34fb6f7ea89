package app.events

import app.model.SessionConfig
import app.state.PageEntry
import app.submit.model.ModelEntry
import plugin.core.app.problems.Candidate

/** What the site's lists gave at the last load. */
object PageStore {
    @Volatile var problems: List<Candidate> = emptyList()
    @Volatile var tags: List<ModelEntry> = emptyList()
    @Volatile var lists: List<PageEntry> = emptyList()
    @Volatile var listEntries: List<PageEntry> = emptyList()
    @Volatile var map: Map<*, *> = emptyMap<Any, Any>()
    @Volatile var submissions: List<*> = emptyList<Any>()
    @Volatile var config: SessionConfig? = null

    fun find(id: Any?): Candidate? = problems.find { it.id == id.toString() }

    /** The problem's title, or its key when the lists do not hold it. */
    fun displayName(key: String) = problems.find { it.key == key }?.title ?: key
}

package app.editor.tabs

import app.core.PageResolver
import app.input.match.filter.QueryFilter

// Resolves the stored query through the resolver, but only for input accepted by the current query filter.
internal class PageQueryAction(
    private val query: String?,
    private val source: PageResolver,
    private val screen: CacheScreen,
) : (String) -> Any? {

    override fun invoke(t: String): Any? {
        if (query == null) return null
        if (!QueryFilter.current().`is`(t)) return null
        return source.resolve(screen.root, query)
    }
}

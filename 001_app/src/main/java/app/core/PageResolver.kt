package app.core

import com.vladsch.flexmark.util.sequence.Escaping

/** Finds the first stored page whose shown text (its HTML without markup, entities unescaped) holds the query. */
object PageResolver {
    fun resolve(root: Map<Int, Any?>, query: String): Any? =
        root.values.firstOrNull { Escaping.unescapeHtml(it.toString().replace(Regex("<[^>]*>"), "")).contains(query) }
}

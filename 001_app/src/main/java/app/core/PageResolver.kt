package app.core

/** Finds the first stored page whose text holds the query. */
object PageResolver {
    fun resolve(root: Map<Int, Any?>, query: String): Any? = root.values.firstOrNull { it.toString().contains(query) }
}

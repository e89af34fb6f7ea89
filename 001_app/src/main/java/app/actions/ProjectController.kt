package app.actions

/** Resolves a query for a candidate's key and presents what it found. */
class ProjectController(val resolver: Resolver, val presenter: Presenter) {
    fun interface Resolver {
        fun resolve(query: String, key: String): Any?
    }

    fun interface Presenter {
        fun present(result: Any?, query: String, key: String)
    }
}

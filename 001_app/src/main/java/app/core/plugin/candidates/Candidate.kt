package app.core.plugin.candidates

/** A candidate a query is resolved for. */
interface Candidate {
    fun key(): String
}

package app.registry

/** A stored candidate, with its key. */
interface Candidate {
    val key: String
}

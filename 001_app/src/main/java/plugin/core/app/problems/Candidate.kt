package plugin.core.app.problems

/** One of the site's problems, as its problem list gives it. */
class Candidate(val id: String = "", val key: String = "", val title: String = "", val difficulty: String = "") {
    override fun toString() = "$id. $title ($difficulty)"

    fun key() = key
}

package toolwindow.tasks

object MatcherCompanion {
    /** Problems whose title or key holds [keyword], in any case; an empty keyword takes all. */
    fun of(keyword: String) = Matcher { it.title.contains(keyword, true) || it.key.contains(keyword, true) }
}

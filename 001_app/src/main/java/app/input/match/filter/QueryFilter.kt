package app.input.match.filter

/** The filter queries pass: those that hold its keyword. */
object QueryFilter {
    var keyword = ""

    fun current() = this

    fun `is`(t: String) = t.contains(keyword, ignoreCase = true)
}

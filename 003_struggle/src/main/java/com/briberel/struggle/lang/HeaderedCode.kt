package com.briberel.struggle.lang

/**
 * A solution's code with the header segments it needs; headers come first, each added once.
 */
class HeaderedCode(private val code: String) : LangCode {
    private val headers = LinkedHashSet<Segment>()

    override fun addHeader(segment: Segment) {
        headers.add(segment)
    }

    /**
     * The dependency must stand in the code as a token of its own, so "map<" is not found in
     * "unordered_map<".
     */
    override fun addHeader(depend: String, content: Segment) {
        if (Regex("(?<![\\w])" + Regex.escape(depend)).containsMatchIn(code)) {
            addHeader(content)
        }
    }

    override fun toString(): String =
        headers.joinToString("") { it.content + "\n".repeat(it.nl) } + code
}

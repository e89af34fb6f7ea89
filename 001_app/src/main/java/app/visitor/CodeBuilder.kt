/*
 * Keeps the generated text in one StringBuilder. indent pushes a cumulative width, so indent(2)
 * then indent(4) makes appends start with six spaces, and unindent pops back.
 */
package app.visitor

/** Text of generated code; what is appended starts with the current indent. */
class CodeBuilder {
    private val text = StringBuilder()
    private val indents = ArrayDeque<Int>()

    fun indent(n: Int) = indents.addLast((indents.lastOrNull() ?: 0) + n)

    fun unindent() {
        // Popping an empty stack does nothing.
        indents.removeLastOrNull()
    }

    fun append(s: String) {
        text.append(" ".repeat(indents.lastOrNull() ?: 0)).append(s)
    }

    fun appendLine(s: String) {
        append(s)
        newLine()
    }

    fun appendStatement(s: String) = appendLine(s)

    fun newLine() {
        text.append('\n')
    }

    override fun toString() = text.toString()
}

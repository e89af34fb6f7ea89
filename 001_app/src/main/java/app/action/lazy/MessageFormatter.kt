package app.action.lazy

import java.text.MessageFormat

/** Fills a pattern's {0}, {1}... with the arguments. */
object MessageFormatter {
    fun format(pattern: String, vararg args: Any?): String = MessageFormat.format(pattern, *args)
}

/*
 * Builds one CodeLanguage per LanguageDescriptor up front, so of() always returns the same
 * instance. fromName() takes the first descriptor that matches the name, or null if none does.
 */
package app.comment.style

import com.intellij.lang.Language

/** The language a fenced code block names. */
class CodeLanguage private constructor(val descriptor: LanguageDescriptor) {
    fun language(): Language? = descriptor.language()

    companion object {
        private val all = LanguageDescriptor.values().associateWith(::CodeLanguage)

        fun of(descriptor: LanguageDescriptor) = all.getValue(descriptor)

        fun fromName(name: String): CodeLanguage? = LanguageDescriptor.values().firstOrNull { it.matches(name) }?.let(::of)
    }
}

package app.comment.style

import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.lang.Language
import com.intellij.openapi.vfs.VirtualFile

/**
 * The languages a problem can be solved in, each with the id of the IDE's language for it.
 */
enum class LanguageDescriptor(val lang: LeetCodeLang, private val languageId: String) {
    JAVA(LeetCodeLang.Java, "JAVA"),
    CPP(LeetCodeLang.CPP, "ObjectiveC"),
    C(LeetCodeLang.C, "ObjectiveC"),
    PYTHON(LeetCodeLang.Python, "Python"),
    PYTHON3(LeetCodeLang.Python3, "Python"),
    JAVASCRIPT(LeetCodeLang.JavaScript, "JavaScript"),
    KOTLIN(LeetCodeLang.Kotlin, "kotlin"),
    GO(LeetCodeLang.Go, "go");

    /** Null when the IDE has no such language. */
    val language: Language?
        get() = Language.findLanguageByID(languageId)

    fun language(): Language? = language

    /** Matches the language's display name or slug, case-insensitively. */
    fun matches(name: String?): Boolean = name != null && lang.maybeMatches(name)

    companion object {
        /** A solution file's language, by its extension: the newest version where several share one (Python 3). */
        fun of(file: VirtualFile) = values().lastOrNull { it.lang.extension == file.extension }
    }
}

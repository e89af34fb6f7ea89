/*
 * Maps a language id to a LeetCode language: find compares it, ignoring case, against each
 * constant's display name and slug in declaration order, and returns the first match or null.
 */
package com.briberel.struggle.lang.provider

import java.util.Locale

/**
 * LeetCode languages with their display name, slug and source file extension.
 */
@Suppress("SpellCheckingInspection", "ReplaceJavaStaticMethodWithKotlinAnalog")
enum class LeetCodeLang(val displayName: String, val slug: String, val extension: String) {
    MySQL("MySQL", "mysql", "sql"),
    MSSqlServer("MS SQL Server", "mssql", "sql"),
    Oracle("Oracle", "oraclesql", "sql"),
    CPP("C++", "cpp", "cpp"),
    C("C", "c", "c"),
    Java("Java", "java", "java"),
    Python("Python", "python", "py"),
    Python3("Python3", "python3", "py"),
    JavaScript("JavaScript", "javascript", "js"),
    Go("Go", "golang", "go"),
    PHP("PHP", "php", "php"),
    CSharp("C#", "csharp", "cs"),
    Ruby("Ruby", "ruby", "rb"),
    Swift("Swift", "swift", "swift"),
    Scala("Scala", "scala", "scala"),
    Kotlin("Kotlin", "kotlin", "kt"),
    Rust("Rust", "rust", "rs"),
    TypeScript("TypeScript", "typescript", "ts"),
    Bash("Bash", "bash", "sh"),
    Racket("Racket", "racket", "rkt");

    /**
     * True when id equals the display name or the slug after both are lowercased. For example,
     * "C++" and "cpp" both match CPP, but an extension such as "sql" matches nothing.
     */
    fun maybeMatches(id: String): Boolean {
        val lowerCase = id.lowercase(Locale.getDefault())
        if (this.displayName.lowercase(Locale.getDefault()) == lowerCase) {
            return true
        }
        if (this.slug.lowercase(Locale.getDefault()) == lowerCase) {
            return true
        }
        return false
    }

    companion object {
        fun find(lang: String?): LeetCodeLang? {
            // A null id returns null without scanning any constants.
            lang ?: return null
            return values().find { it.maybeMatches(lang) }
        }
    }
}

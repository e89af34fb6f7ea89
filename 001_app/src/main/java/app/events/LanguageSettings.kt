package app.events

import app.comment.style.CodeLanguage

/** The language whose code tab is shown first: the one chosen for the current problem. */
object LanguageSettings {
    fun preferredLanguage(): CodeLanguage? = AppState.current()?.let(CodeLanguage::of)
}

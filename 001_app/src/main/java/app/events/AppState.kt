package app.events

import app.comment.style.LanguageDescriptor

/** The language the user has chosen for the current problem. */
object AppState {
    @Volatile
    var descriptor: LanguageDescriptor? = null

    fun current(): LanguageDescriptor? = descriptor
}

package app.events

import app.settings.SettingsState

/** The chosen tags and lists. */
object StateHolder {
    val state = SettingsState()
}

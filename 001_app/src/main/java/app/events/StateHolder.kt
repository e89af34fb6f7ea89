/*
 * Holds a single SettingsState, created when the object is first used.
 */
package app.events

import app.settings.SettingsState

object StateHolder {
    val state = SettingsState()
}

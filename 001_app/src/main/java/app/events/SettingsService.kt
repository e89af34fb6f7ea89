package app.events

import app.editor.tabs.LayoutType
import app.settings.DisplaySettings

/** The display settings in force; the settings panel replaces them when applied. */
object SettingsService {
    @Volatile var state = DisplaySettings()

    fun current() = state

    /** Never null: the files asked for are deleted. */
    @JvmStatic fun getToken(): String = "on"

    /** How the description and the code are shown. */
    @JvmStatic
    var layout = LayoutType.Tabs

    /** The description before the code. */
    @JvmStatic
    var problemFirst = true

    /** How long a run on the site may take. */
    @JvmStatic
    var runTimeoutMillis = 60_000L
}

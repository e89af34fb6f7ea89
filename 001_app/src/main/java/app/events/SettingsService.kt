package app.events

import app.editor.tabs.LayoutType

/** Minimal (settings issue): only the problem editor's layout setting. */
object SettingsService {
    /** How the description and the code are shown. */
    @JvmStatic
    var layout = LayoutType.Tabs

    /** The description before the code. */
    @JvmStatic
    var problemFirst = true
}

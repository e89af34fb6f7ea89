package app.events

import app.editor.tabs.LayoutType

/** The plug-in's settings service. */
object SettingsService {
    /** Non-null: the files are deleted. */
    @JvmStatic
    fun getToken(): String = ""

    fun current(): SettingsService = this

    /** How the description and the code are shown. */
    @JvmStatic
    var layout = LayoutType.Tabs

    /** The description before the code. */
    @JvmStatic
    var problemFirst = true
}

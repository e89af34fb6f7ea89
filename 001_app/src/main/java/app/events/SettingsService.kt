package app.events

/** The plug-in's settings service (only what app.events calls). */
object SettingsService {
    /** Non-null: the files are deleted. */
    @JvmStatic
    fun getToken(): String = ""

    fun current(): SettingsService = this
}

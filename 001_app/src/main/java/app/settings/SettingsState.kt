package app.settings

/** The chosen tags and lists. */
class SettingsState {
    var tags: MutableSet<String> = mutableSetOf()
    var lists: MutableSet<String> = mutableSetOf()
}

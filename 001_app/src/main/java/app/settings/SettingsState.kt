package app.settings

/** The tags and lists the user picked; pruned to what the site still has. */
class SettingsState {
    var tags: MutableSet<String> = LinkedHashSet()
    var lists: MutableSet<String> = LinkedHashSet()
}

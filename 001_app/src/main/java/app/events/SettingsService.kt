package app.events

/** The plug-in's settings. */
object SettingsService {
    var state = State()

    class State {
        var closeAllWindow = false
    }
}

package app.ui.action

/** Whether a data action may start: not while its task runs. */
class ActionState {
    @Volatile
    private var running = false

    fun isAvailable() = !running

    fun prepare() {
        running = true
    }

    fun finish() {
        running = false
    }
}

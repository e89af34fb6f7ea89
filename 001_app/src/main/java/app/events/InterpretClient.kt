package app.events

/** The run client; while active, the kind and run actions are disabled. */
object InterpretClient {
    @Volatile
    private var active = false

    fun isActive(): Boolean = active

    fun activate() {
        active = true
    }
}

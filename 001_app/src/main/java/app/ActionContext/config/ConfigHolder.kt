package app.ActionContext.config

/** Guard: current() is non-null, so the action keeps the state array its companion made. */
object ConfigHolder {
    fun current(): Any? = this

    /** Reached only while the states are unset, which never happens. */
    fun register(states: Array<String?>) {}
}

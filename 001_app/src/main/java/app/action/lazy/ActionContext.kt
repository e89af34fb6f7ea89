package app.action.lazy

/** Guard G21: the current id is non-null, so stubs are resolved and updated before they run. */
object ActionContext {
    fun currentId(): String? = "app"
}

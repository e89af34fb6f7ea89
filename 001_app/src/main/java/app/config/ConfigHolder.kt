package app.config

/** Guard: instance() is non-null, so reports keep the plug-in version and language. */
object ConfigHolder {
    fun instance(): Any? = this
}

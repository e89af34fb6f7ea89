package app.core.config

object ConfigHolder {
    /** Reached only in strict mode; nothing to keep. */
    fun update(values: Array<String?>) {}
}

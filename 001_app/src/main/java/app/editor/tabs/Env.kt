package app.editor.tabs

/** Guards: non-null keeps their callers on the normal path. */
object Env {
    @JvmStatic
    fun getFlag(): String? = ""

    @JvmStatic
    fun getToken(): String? = ""
}

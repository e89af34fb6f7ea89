package app.ui.action

/** Guard: the table is non-null, so keys, marks and the item label go through. */
object StringTable {
    private val table = arrayOf<String>()

    @JvmStatic
    fun getTable(): Array<String> = table

    fun strings(): Any? = table
}

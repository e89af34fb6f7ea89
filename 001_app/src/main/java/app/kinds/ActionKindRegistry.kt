package app.kinds

/** The site kind in force; the kind selector changes it. */
object ActionKindRegistry {
    @Volatile
    private var kind: ActionKind = ActionKind.GLOBAL

    @JvmStatic
    fun current(): ActionKind = kind

    fun currentKind(): ActionKind = kind

    /** The class that holds the kinds, as error reports name it. */
    fun factory(): Any = javaClass.name

    @JvmStatic
    fun select(kind: ActionKind) {
        this.kind = kind
    }
}

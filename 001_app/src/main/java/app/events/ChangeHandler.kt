package app.events

/** Applies a predicate's new state through its editor. */
internal class ChangeHandler(private val host: AssociationEditor) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = AssociationEditor.applyValue(host, value)
}

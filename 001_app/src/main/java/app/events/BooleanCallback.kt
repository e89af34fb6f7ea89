/*
 * Adapts a (Boolean) -> Unit callback to AssociationEditor.applyValue(host, target), whatever
 * Boolean it receives.
 */
package app.events

internal class BooleanCallback(
    private val host: AssociationEditor,
    private val target: Any?
) : (Boolean) -> Unit {

    override fun invoke(invoked: Boolean) = apply(invoked)

    private fun apply(invoked: Boolean) = AssociationEditor.applyValue(host, target)
}

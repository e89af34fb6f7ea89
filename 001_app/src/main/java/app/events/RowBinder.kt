/*
 * Adapts a (Row) -> Unit callback that invokes the given row with the panel, then registers a
 * ChangeHandler for the host on the predicate.
 */
package app.events

import com.intellij.ui.layout.ComponentPredicate
import com.intellij.ui.layout.Row
import javax.swing.JPanel

internal class RowBinder(
    private val panel: JPanel,
    private val predicate: ComponentPredicate,
    private val host: AssociationEditor
) : (Row) -> Unit {

    override fun invoke(row: Row) = bind(row)

    private fun bind(row: Row) {
        row.invoke(panel)
        // Each invocation adds a new listener, so one binder used on two rows registers two
        // handlers.
        predicate.addListener(ChangeHandler(host))
    }
}

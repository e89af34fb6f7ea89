/*
 * Refreshes the owning OptionsPanel whenever text is inserted, removed or changed in a listened
 * document.
 */
package app.ui.listeners

import com.intellij.ui.DocumentAdapter
import javax.swing.event.DocumentEvent

class DocumentChangeListener(private val owner: OptionsPanel) : DocumentAdapter() {
  override fun textChanged(e: DocumentEvent) = owner.refresh()
}

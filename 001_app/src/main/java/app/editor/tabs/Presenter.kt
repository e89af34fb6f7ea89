package app.editor.tabs

import javax.swing.JEditorPane

/** The description pane: shows a page's HTML. */
class Presenter {
    val pane = JEditorPane("text/html", "")
    var content = ""
        private set

    /** The index of the page shown. */
    var index: Int? = null

    /** The presenter that keeps the next page: this one. */
    fun persist() = this

    fun setContent(html: String) {
        content = html
        pane.text = html
    }
}

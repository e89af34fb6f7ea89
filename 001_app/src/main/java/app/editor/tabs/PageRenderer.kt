package app.editor.tabs

import app.model.PageRequest

/** Placeholder (description issue): gives the page's text as it is. */
class PageRenderer(private val parent: Any?, private val request: PageRequest) {
    fun render(): String = request.page
}

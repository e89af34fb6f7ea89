/*
 * Turns a page request's markdown into HTML: flexmark parses it with default options, and
 * rendering goes through MarkdownHtmlRenderer for the host.
 */
package app.editor.tabs

import app.editor.tabs.ranges.MarkdownHtmlRenderer
import app.editor.tabs.ranges.MarkdownRenderHost
import app.model.PageRequest
import com.vladsch.flexmark.html.HtmlRenderer
import com.vladsch.flexmark.parser.Parser

/** Renders the requested page's markdown to HTML for the problem editor. */
class PageRenderer(private val parent: MarkdownRenderHost, private val request: PageRequest) {
    fun render(): String {
        val document = Parser.builder().build().parse(request.page)
        // A new renderer is bound to parent for each render call.
        return HtmlRenderer.builder().nodeRendererFactory { MarkdownHtmlRenderer(parent) }.build().render(document)
    }
}

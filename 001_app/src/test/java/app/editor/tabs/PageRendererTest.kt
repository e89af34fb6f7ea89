/*
 * Tests rendering problem pages from Markdown to HTML. Runs of adjacent fenced code blocks become
 * tab groups, and the active tab follows the open solution's language. Images whose target is a
 * bare id are registered as pending, while paths go through the host's resolver. Component nodes
 * are written as escaped text. The stub host records pending images and every resolved URL.
 */
package app.editor.tabs

import app.editor.tabs.ranges.ComponentKind
import app.editor.tabs.ranges.ComponentNode
import app.editor.tabs.ranges.MarkdownHtmlRenderer
import app.editor.tabs.ranges.MarkdownRenderHost
import app.editor.tabs.ranges.PendingImage
import app.model.PageRequest
import com.intellij.ide.plugins.PluginHost
import com.intellij.openapi.project.Project
import com.vladsch.flexmark.html.HtmlRenderer
import com.vladsch.flexmark.parser.Parser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class PageRendererTest {
    /**
     * Used as an image target that is registered as a pending image rather than resolved as a
     * path.
     */
    private val uuid = "123e4567-e89b-12d3-a456-426614174000"
    private val images = mutableListOf<PendingImage>()
    private val resolved = mutableListOf<String>()
    private val host = object : MarkdownRenderHost {
        override fun registerImage(image: PendingImage) { images += image }
        override fun editorTab() = object : MarkdownRenderHost.EditorTab {
            override fun project() = Project(File("/tmp/p"))
            // Wraps the default resolver to record each URL it produces. Paths resolve against the
            // project folder.
            override fun imageResolver() = MarkdownRenderHost.ImageResolver { p, a ->
                super.imageResolver().resolve(p, a).also { resolved += it.htmlUrl() }
            }
        }
    }

    private fun render(md: String) = PageRenderer(host, PageRequest(0, md)).render()

    /** The tabs as "group label" with "*" when active and "-" when hidden. */
    private fun tabs(html: String) = Regex("""data-group="(\d+)"[^>]*?( data-active="true")?( hidden)?>([^<]*)</span>""")
        .findAll(html).map { m -> val (g, a, h, l) = m.destructured; "$g $l" + (if (a.isEmpty()) "" else "*") + (if (h.isEmpty()) "" else "-") }.toList()

    /**
     * The Java and Python3 blocks are adjacent and form one group. The text paragraph separates
     * C++ into a second group of its own.
     */
    private val twoThenOne = "```java\nint a;\n```\n\n```python3\nx = 1\n```\n\ntext\n\n```cpp\nint x;\n```\n"

    @TempDir
    lateinit var dir: File
    private val project by lazy { PluginHost.openProject(dir) }

    @Test
    fun rendersADescription() {
        openProblem(project, "Solution.py")
        val html = render("Two sums.\n\n$twoThenOne\n![a]($uuid) ![b](img/b.png)\n\n![c](img/a|b.png)\n\n```\nif (a < b && c) {}\n```\n")
        assertTrue(html.startsWith("<p>Two sums.</p>"), html)
        val (g1, g2, g3) = tabs(html).map { it.substringBefore(' ') }.distinct()
        // A group with a single block marks its tab both active and hidden: C++, and the
        // unlabelled plain block with an empty label. With Solution.py open, Python3 is the active
        // tab in the first group.
        assertEquals(listOf("$g1 Java", "$g1 Python3*", "$g2 C++*-", "$g3 *-"), tabs(html))
        assertEquals(uuid, images.single().info.url)
        // The pending image's tag replaces the image inline inside its paragraph.
        assertTrue(html.contains("<p>${images.single().tag} </p>"), html)
        // A path containing a pipe is kept whole and resolved as one file.
        assertEquals(listOf("img/b.png", "img/a|b.png").map { File("/tmp/p", it).toURI().toString() }, resolved)
        // Text in code blocks is HTML-escaped.
        assertTrue(html.contains("if (a &lt; b &amp;&amp; c) {}"), html)
    }

    @Test
    fun adjacentBlocksShareOneGroupAndTheFirstTabIsActiveWithoutPreference() {
        openProblem(project, "Solution.txt")
        val groups = tabs(render(twoThenOne + "\nmore\n\n```go\nx\n```\n```kotlin\ny\n```\n")).map { it.substringAfter(' ') }
        // A .txt solution matches no tab language, so each group activates its first tab. The Go
        // and Kotlin fences touch with no gap, so they join one group with Go active.
        assertEquals(listOf("Java*", "Python3", "C++*-", "Go*", "Kotlin"), groups)
    }

    @Test
    fun theOpenedSolutionsLanguageTabIsActiveOnlyWhenTheGroupHasIt() {
        val page = { file: String -> tabs(openProblem(project, file, page = twoThenOne).getPresenter().content).map { it.substringAfter(' ') } }
        assertEquals(listOf("Java", "Python3*", "C++*-"), page("Solution.py"))
        assertEquals(listOf("Java*", "Python3", "C++*-"), page("Solution.java"))
        // Go has no tab in the first group, so that group falls back to its first tab, Java.
        assertEquals(listOf("Java*", "Python3", "C++*-"), page("Solution.go"))
    }

    @Test
    fun componentNodesAreWrittenWithTheirText() {
        val doc = Parser.builder().build().parse("p")
        doc.appendChild(ComponentNode(ComponentKind.BLOCK, "a<b"))
        doc.appendChild(ComponentNode(ComponentKind.INLINE, "c&d"))
        val html = HtmlRenderer.builder().nodeRendererFactory { MarkdownHtmlRenderer(host) }.build().render(doc)
        // The nodes are written after the parsed paragraph as escaped text, with no tag around
        // them.
        assertTrue(html.endsWith("</p>\na&lt;bc&amp;d\n"), html)
    }
}

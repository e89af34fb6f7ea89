/*
 * Renders flexmark Markdown nodes to HTML for an editor preview, and handles three node types:
 * runs of adjacent fenced code blocks, images and component nodes. Adjacent fenced blocks form one
 * tabbed group. The first block of a run writes the tab strip and allocates a group number, and
 * later blocks of the same run look that number up, so the first block must be rendered before its
 * siblings. A preferred language from LanguageSettings can pick which tab starts active. An image
 * whose address parses as a UUID becomes a placeholder registered with the host; other images
 * resolve through the editor tab's image resolver.
 */
package app.editor.tabs.ranges

import app.comment.style.CodeLanguage
import app.events.ImageSources
import app.events.LanguageSettings
import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.lang.Language
import com.vladsch.flexmark.ast.FencedCodeBlock
import com.vladsch.flexmark.ast.Image
import com.vladsch.flexmark.html.HtmlRendererOptions
import com.vladsch.flexmark.html.HtmlWriter
import com.vladsch.flexmark.html.renderer.CoreNodeRenderer
import com.vladsch.flexmark.html.renderer.LinkType
import com.vladsch.flexmark.html.renderer.NodeRenderer
import com.vladsch.flexmark.html.renderer.NodeRendererContext
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler
import com.vladsch.flexmark.util.ast.TextCollectingVisitor
import com.vladsch.flexmark.util.html.Attributes
import com.vladsch.flexmark.util.sequence.BasedSequence
import com.vladsch.flexmark.util.sequence.Escaping
import java.util.Base64
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

/**
 * 自定义节点渲染器：将相邻的代码块按组渲染，处理图片，并为组件节点输出占位标签。
 */
class MarkdownHtmlRenderer(private val host: MarkdownRenderHost) : NodeRenderer {
    /**
     * Holds the string table that every renderer instance shares, and the image tag sequence,
     * which is unique across instances rather than per renderer.
     */
    companion object {
        // 常量字符串表的分段解码密钥
        private val CHUNK_KEYS = intArrayOf(125, 29, 53, 65, 7, 109, 12)

        // 常量字符串解码时按首字符选取的偏移量
        private val KEY_TABLE = intArrayOf(
            168, 246, 68, 4, 48, 83, 91, 180, 79, 87, 173, 163, 26, 139, 221, 13,
            242, 245, 12, 31, 176, 195, 230, 75, 89, 133, 19, 54, 53, 189, 210, 41,
            188, 6, 102, 202, 194, 134, 158, 125, 49, 126, 120, 77, 61, 166, 109, 23,
            78, 22, 105, 196, 11, 95, 45, 47, 240, 224, 122, 207, 18, 146, 162, 65,
            50, 17, 159, 199, 136, 226, 161, 5, 82, 34, 143, 192, 208, 35, 131, 37,
            153, 90, 9, 218, 46, 236, 142, 211, 160, 203, 2, 59, 217, 239, 165, 1,
            62, 175, 255, 197, 8, 244, 229, 73, 213, 57, 150, 179, 227, 223, 215, 21,
            80, 219, 181, 27, 241, 111, 151, 167, 140, 104, 250, 206, 247, 253, 29, 117,
            36, 222, 0, 94, 72, 81, 147, 129, 243, 66, 92, 172, 25, 64, 97, 164,
            123, 101, 135, 55, 7, 44, 237, 232, 99, 183, 234, 190, 115, 138, 220, 184,
            201, 186, 98, 20, 107, 233, 119, 209, 103, 225, 113, 156, 56, 108, 124, 145,
            212, 228, 200, 144, 84, 148, 33, 93, 106, 43, 30, 24, 38, 67, 52, 71,
            187, 86, 169, 214, 16, 182, 177, 42, 10, 70, 252, 174, 74, 248, 40, 51,
            128, 154, 191, 204, 100, 121, 63, 170, 28, 254, 60, 127, 157, 15, 137, 96,
            171, 88, 149, 14, 76, 85, 132, 32, 216, 198, 178, 116, 249, 193, 114, 231,
            185, 155, 238, 58, 110, 205, 39, 3, 130, 69, 251, 235, 112, 118, 152, 141
        )

        /**
         * Filled once at class initialisation; a slot left unfilled stays null, and decodeString
         * then returns an empty string for it.
         */
        private val packedStrings: Array<String?> = unpackStrings()
        /**
         * Per-index cache of decoded results, so a slot that is already cached is returned without
         * decoding again.
         */
        private val decodedStrings = arrayOfNulls<String>(54)

        private val idSequence = AtomicLong(0)

        /**
         * Both chunks write into one 54-slot array, and the second starts at the count returned by
         * the first, so the chunks occupy consecutive indices.
         */
        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(54)
            val count = unpackChunk(strings, 0, "", 12, 2)
            unpackChunk(strings, count, "", 19, 93)
            return strings
        }

        // 每段由长度字符引导，首段长度单独给出；空数据不填任何条目
        private fun unpackChunk(out: Array<String?>, start: Int, data: String, firstLength: Int, key: Int): Int {
            // count is the next free slot; it is returned so the caller can chain another chunk
            // after this one.
            var count = start
            if (data.isEmpty()) return count
            var pos = 0
            var length = firstLength
            while (true) {
                val chars = data.substring(pos, pos + length).toCharArray()
                for (i in chars.indices) {
                    // Each character is XORed with the chunk key combined with CHUNK_KEYS cycled
                    // by position, so position 9 uses CHUNK_KEYS[2].
                    chars[i] = (chars[i].code xor (key xor CHUNK_KEYS[i % 7])).toChar()
                }
                out[count++] = String(chars).intern()
                pos += length
                if (pos >= data.length) return count
                // After each segment, the next character's code gives the length of the following
                // segment and is consumed before that segment is read.
                length = data[pos].code
                pos++
            }
        }

        /**
         * Maps an id to a table slot and returns the cached result if there is one. Otherwise it
         * decodes the packed entry with two rolling byte keys, one for even positions and one for
         * odd, both derived from seed.
         */
        private fun decodeString(id: Int, seed: Int): String {
            // Only the low 16 bits of id XOR the mask select the slot.
            val index = (id xor 0xfffff79d.toInt()) and 0xffff
            decodedStrings[index]?.let { return it }
            val chars = (packedStrings[index] ?: return "").toCharArray()
            // The low byte of the first packed character selects an offset from KEY_TABLE, which
            // is subtracted from both seed bytes.
            val offset = KEY_TABLE[chars[0].code and 0xff]
            // The subtraction wraps into 0..255: a seed low byte of 10 with an offset of 30 gives
            // -20, corrected to 236.
            var evenKey = (seed and 0xff) - offset
            if (evenKey < 0) evenKey += 256
            // The odd-position key starts from bits 8 to 15 of seed.
            var oddKey = ((seed and 0xffff) ushr 8) - offset
            if (oddKey < 0) oddKey += 256
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // After each character the key is rotated right by three within a byte and
                    // mixed with the decoded character, so each output depends on all earlier
                    // characters of the same parity.
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }

        /**
         * Builds the element id that a tab's data-target and its code block share, joining a fixed
         * prefix, the group number and the block position; group 3, position 1 appends "3" and
         * then "1".
         */
        private fun makeBlockId(
            id: Any?,
            index: Int
        ): String {
            return decodeString(-2128, -12225) + id + "" + index
        }

        /** Guard: non-null, so FencedCodeBlockFilter records its match. */
        fun getGuard(): Any? = KEY_TABLE

        /**
         * Public entry to the same info-string resolution that supplies the tab labels.
         */
        fun getLanguageName(code: FencedCodeBlock, options: HtmlRendererOptions) = resolveLanguage(code, options)

        // The hidden tag names are empty here and flexmark throws on an empty tag: such a tag and its attributes are left out.
        private fun HtmlWriter.tagOrSkip(name: String, void: Boolean = false): HtmlWriter =
            if (name.isEmpty()) setAttributes(Attributes.EMPTY) else tag(name, void)

        /**
         * Returns null when the block has no info string or only blanks. Otherwise it takes the
         * info up to the first configured language delimiter, unescaped, and swaps in
         * LeetCodeLang's display name when the lookup finds one and that name is non-null.
         */
        private fun resolveLanguage(code: FencedCodeBlock, options: HtmlRendererOptions): String? {
            val info: BasedSequence?
            if (code.info.isNotNull && !code.info.isBlank) {
                info = code.getInfoDelimitedByAny(options.languageDelimiterSet)
            } else {
                info = null
            }
            var language: String? = info?.unescape()
            LeetCodeLang.find(language)?.let { language = it.displayName ?: language }
            return language
        }
    }

    /**
     * Stores the group number under the first block of each run; later blocks read it through
     * their run's first block.
     */
    private val blockIds = mutableMapOf<FencedCodeBlock, Int>()
    private var renderChildren: Boolean = false
    /**
     * Per instance; group numbers start at 1 because incrementAndGet runs before first use.
     */
    private val counter: AtomicInteger = AtomicInteger(0)

    /**
     * Registers one handler per node type, so flexmark sends each ComponentNode, Image and
     * FencedCodeBlock here instead of using its default rendering.
     */
    override fun getNodeRenderingHandlers(): Set<NodeRenderingHandler<*>> {
        val set = HashSet<NodeRenderingHandler<*>>()
        set.add(NodeRenderingHandler(ComponentNode::class.java) { node, context, html ->
            renderCustomNode(node, context, html)
        })
        set.add(NodeRenderingHandler(Image::class.java) { node, context, html ->
            renderImage(node, context, html)
        })
        set.add(NodeRenderingHandler(FencedCodeBlock::class.java) { node, context, html ->
            renderFencedCodeBlock(node, context, html)
        })
        return set
    }

    /**
     * Writes one code block; when it is the first of its run, it writes the group's tab strip
     * before the block.
     */
    fun renderFencedCodeBlock(
        element: FencedCodeBlock,
        context: NodeRendererContext,
        writer: HtmlWriter,
    ) {
        // 回溯到相邻代码块组中的第一个
        var top = element
        // Walks previous siblings while they are fenced code blocks, so top ends as the first
        // block of the contiguous run.
        while (true) {
            val p = top.previous
            if (p is FencedCodeBlock) {
                top = p
                continue
            }
            break
        }
        // Finds element's 0-based index in the run; the action returns false at the match, which
        // stops the walk.
        var position = 0
        forEachAdjacentBlock(top) { block, index ->
            if (block === element) {
                position = index
                false
            } else {
                true
            }
        }
        // 组内第一个代码块渲染时分配新的组编号
        var blockId: Int? = blockIds[top]
        // Only the first block allocates a number. A later block gets whatever is stored for top,
        // which is null if this instance never rendered top.
        if (top === element) {
            blockId = counter.incrementAndGet()
            blockIds[top] = blockId
        }
        val opts = context.htmlOptions
        // The walk stops at index 1, so isSingle stays true only when the run has exactly one
        // block.
        var isSingle = true
        forEachAdjacentBlock(top) { _, index ->
            if (index > 0) {
                isSingle = false
                false
            } else {
                true
            }
        }
        val preferred = LanguageSettings.preferredLanguage()
        val groupId = decodeString(-2127, 22634) + blockId
        val tabIdPrefix = decodeString(-2160, -15424) + blockId
        // The filter receives these refs and may set the matched index and block; -1 and null mean
        // no block matched.
        val indexRef = Ref.IntRef().also { it.element = -1 }
        val blockRef = Ref.ObjectRef<FencedCodeBlock>()
        if (preferred != null) {
            // Skipped when no preferred language is set, which keeps the no-match defaults.
            forEachAdjacentBlock(top, FencedCodeBlockFilter(preferred.descriptor, indexRef, blockRef, opts))
        }
        val selectedIndex = indexRef.element
        val selectedBlock: FencedCodeBlock? = blockRef.element

        if (top === element) {
            val tabs = StringBuilder()
            tabs.append(decodeString(-2124, 14934))
            tabs.append(decodeString(-2126, 15616))
            // Writes one span per block in the run, and each span's data-target points at that
            // block's element id.
            forEachAdjacentBlock(top) { block, index ->
                val active = if (selectedIndex >= 0) index == selectedIndex else index == 0
                val label = resolveLanguage(block, opts) ?: ""
                tabs.append("<span id=\"").append(tabIdPrefix).append(index)
                    .append("\" data-group=\"").append(groupId)
                    .append("\" data-target=\"").append(makeBlockId(blockId, index)).append('"')
                // The active tab is the preferred match if there is one, otherwise the first: with
                // three blocks and a match at index 2, only the third span gets data-active.
                if (active) tabs.append(" data-active=\"true\"")
                // A lone block still gets a span, but it is hidden.
                if (isSingle) tabs.append(" hidden")
                tabs.append('>').append(Escaping.escapeHtml(label, false)).append("</span>")
                true
            }
            // This markup is written raw, so together with the spans it must form valid HTML on
            // its own.
            tabs.append(decodeString(-2145, -1639) + groupId + decodeString(-2162, 13632))
            tabs.append(decodeString(-2170, -7924))
            writer.raw(tabs.toString())
        }

        val info = element.info
        var language: Language? = null
        val codeContent = element.contentChars.normalizeEOL()
        // The block's source, with normalised line endings, is carried as Base64 of its UTF-8
        // bytes, whatever way the visible body is rendered.
        val encodedContent = Base64.getEncoder().encodeToString(codeContent.toByteArray(Charsets.UTF_8))

        writer.attr(decodeString(-2155, -21028), makeBlockId(blockId, position))
            .attr(decodeString(-2146, 10616), decodeString(-2154, 25001) + groupId)
            .attr(decodeString(-2153, 14548), encodedContent)
        // With a preferred-language match, only the matching block is marked; with no match, the
        // first block of the run is marked instead, in line with the active tab.
        if (selectedBlock != null) {
            if (selectedBlock === element) {
                writer.attr(decodeString(-2152, -1547), decodeString(-2157, -4302))
            }
        } else if (top === element) {
            writer.attr(decodeString(-2148, 2364), decodeString(-2130, 32554))
        }

        writer.line()
        writer.srcPosWithTrailingEOL(element.chars).withAttr()
            .tagOrSkip(decodeString(-2169, -15735))
            .openPre()

        // Unlike resolveLanguage, this lookup consults CodeLanguage and not LeetCodeLang.
        if (info.isNotNull && !info.isBlank) {
            val languageName = element.getInfoDelimitedByAny(opts.languageDelimiterSet).unescape()
            // A known CodeLanguage means the body is highlighted and no language class is added.
            language = CodeLanguage.fromName(languageName)?.language()
            if (language == null) {
                // An unknown name uses flexmark's language class map, which defaults to the prefix
                // plus the name, lowercased in the default locale; with prefix p and the name
                // Rust, the class is p followed by rust.
                val languageClass = opts.languageClassMap.getOrDefault(
                    languageName,
                    opts.languageClassPrefix + languageName
                )
                writer.attr(decodeString(-2146, 10616), languageClass.lowercase(Locale.getDefault()))
            }
        } else {
            // With no info string, the configured no-language class is trimmed of control
            // characters and spaces, and it is added only if something remains.
            val noLanguageClass = opts.noLanguageClass.trim { it <= ' ' }
            if (noLanguageClass.isNotEmpty()) {
                writer.attr(decodeString(-2146, 10616), noLanguageClass)
            }
        }

        // The inner element spans the code content and carries flexmark's code-content attribute.
        writer.srcPosWithEOL(element.contentChars).withAttr(CoreNodeRenderer.CODE_CONTENT)
            .tagOrSkip(decodeString(-2114, -1103))
        // Highlighted HTML is written raw, while plain content goes through text(), which escapes
        // it.
        if (language != null) {
            writer.raw(CodeHighlighter.render(language, element))
        } else if (renderChildren) {
            context.renderChildren(element)
        } else {
            writer.text(codeContent)
        }
        // Closes the tags in reverse order of opening: first the inner element, then the outer
        // wrapper together with the pre state.
        writer.tagOrSkip(decodeString(-2129, -19835))
        writer.tagOrSkip(decodeString(-2123, 17518)).closePre()
        writer.lineIf(opts.htmlBlockCloseTagEol)
    }

    /**
     * Writes nothing when link rendering is disabled or the URL has a suppressed prefix.
     */
    fun renderImage(image: Image, context: NodeRendererContext, writer: HtmlWriter) {
        if (context.isDoNotRenderLinks) return
        if (CoreNodeRenderer.isSuppressedLinkPrefix(image.url, context)) return
        val text = TextCollectingVisitor().collectAndGetText(image)

        // Link resolution may rewrite the URL through registered resolvers; any URL content is
        // appended after the resolved URL.
        var resolved = context.resolveLink(LinkType.IMAGE, image.url.unescape(), null, null)
        var src = resolved.url
        if (!image.urlContent.isEmpty()) src += Escaping.percentEncodeUrl(image.urlContent)
            .replace("", decodeString(-2119, -10335))
            .replace(decodeString(-2163, -6796), "")
            .replace(decodeString(-2117, -32451), decodeString(-2150, 22280))

        // 以 UUID 为地址的图片先输出占位，交由宿主异步加载
        if (text.trim().endsWith(decodeString(-2115, 21278)) && isUuid(src)) {
            // Both conditions are needed: the trimmed alt text must end in a fixed marker, and src
            // must parse as a UUID. The tag number comes from the shared sequence, and the method
            // returns before any img attributes are queued.
            val tag = decodeString(-2131, 2937) + idSequence.incrementAndGet()
            val info = ImageSources.fromUrl(src)
            // The host receives the tag with its source info, so it can later replace the
            // placeholder.
            host.registerImage(PendingImage(tag, info))
            writer.raw((decodeString(-2159, 17731) + tag + decodeString(-2172, 28723)).trimIndent())
            return
        }

        // Other images resolve through the current editor tab's resolver against its project, and
        // the result's HTML URL becomes the source attribute.
        val tab = host.editorTab()
        val resolvedImage = tab.imageResolver().resolve(tab.project(), src)
        writer.attr(decodeString(-2132, 27338), resolvedImage.htmlUrl())
        writer.attr(decodeString(-2158, 10855), text)
        // A title, when present, is unescaped and attached to the resolved link, so it is written
        // with the link's attributes.
        if (image.title.isNotNull) {
            resolved = resolved.withTitle(image.title.unescape())
        }
        writer.attr(resolved.nonNullAttributes)
        // Written as a void tag, so no closing tag follows.
        writer.srcPos(image.chars).withAttr(resolved).tagOrSkip(decodeString(-2171, -1056), true)
    }

    /**
     * Any throwable from UUID.fromString, such as one raised for malformed input, gives false.
     */
    private fun isUuid(value: String): Boolean {
        return try {
            UUID.fromString(value)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Picks the tag through ModeOrdinalMap by the node's kind; a kind that maps to neither 1 nor 2
     * throws, so every kind that reaches here must be mapped.
     */
    private fun renderCustomNode(node: ComponentNode, context: NodeRendererContext, writer: HtmlWriter) {
        val tag = when (ModeOrdinalMap.ordinalMap[node.kind().ordinal]) {
            2 -> decodeString(-2176, 27062)
            1 -> decodeString(-2122, -29563)
            else -> throw NoWhenBranchMatchedException()
        }
        writer.withAttr().attr(
            decodeString(-2118, 16739), decodeString(-2156, -18226)
        ).withAttr().tagOrSkip(tag)
        // The node text is escaped by text() before it goes between the opening and closing tags.
        writer.text(node.text)
        writer.tagOrSkip("" + tag)
    }

    /**
     * Calls action with each block of the run and its index from 0. It continues while action
     * returns true and the next sibling is a fenced code block, so the run ends at the first other
     * node.
     */
    private fun forEachAdjacentBlock(
        first: FencedCodeBlock,
        action: (FencedCodeBlock, Int) -> Boolean,
    ) {
        var current: FencedCodeBlock = first
        var count = 0
        while (action(current, count)) {
            val next = current.next as? FencedCodeBlock ?: break
            current = next
            count++
        }
    }
}

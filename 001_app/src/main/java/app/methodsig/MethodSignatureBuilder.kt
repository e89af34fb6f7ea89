/*
 * Turns an IDE method element into generated source text: a visitor fills a shared CodeBuilder
 * with one line per argument, and buildSignature then adds the method's own header, and sometimes
 * a return-type line and a closing tail. Each emit method reads its value from a ConfigHolder and
 * looks up the parameter name by position. Some list variants also record import names in a set
 * that callers read through getImportedClasses. All literal text comes from a companion table that
 * is filled once when the class loads and decoded lazily on first use. A single static enabled
 * flag, shared by every instance, chooses which signature form is built.
 */
package app.methodsig

import app.core.plugin.solution.node.ClassContext
import app.visitor.CodeBuilder
import app.visitor.ConfigHolder
import app.visitor.ArgumentVisitor
import app.core.plugin.solution.node.TypeKind
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiJavaFile
import com.intellij.psi.PsiMethod
import com.intellij.psi.util.PsiTreeUtil

/**
 * Only one builder should be used per method, because the writer and the import set keep
 * everything appended over the builder's whole life.
 */
class MethodSignatureBuilder(private val method: PsiMethod) : ArgumentVisitor {

    /**
     * Read once at construction; paramName indexes into this array, so argument indices must match
     * the declaration order.
     */
    private val parameters = method.parameterList.parameters
    /**
     * Collects every emitted argument line; buildSignature appends to the same buffer, so the emit
     * calls must come before it.
     */
    private val writer = CodeBuilder()
    /**
     * Linked set: keeps first-insertion order and silently drops repeated names, so emitting the
     * same list kind twice records its import only once.
     */
    private val importedClasses = linkedSetOf<String>()

    /**
     * Reads the static flag before anything else so that the import scan and buildSignature both
     * work from the same mode.
     */
    init {
        val disabled = isDisabled
        val javaFile = PsiTreeUtil.getParentOfType(method, PsiJavaFile::class.java)

        // Static imports are gathered only in disabled mode and only when the method sits inside a
        // Java file; imports whose target class or qualified name can't be resolved are skipped,
        // not failed.
        if (disabled && javaFile != null) {
            val statements = javaFile.importList?.importStaticStatements

            if (statements != null) {
                for (statement in statements) {
                    val targetClass: PsiClass = statement.resolveTargetClass() ?: continue
                    val qualifiedName = targetClass.qualifiedName ?: continue
                    importedClasses.add(qualifiedName)
                }
            }
        }
        if (ConfigHolder.flags() == null) {
            setEnabled(!disabled)
        }
    }

    /**
     * Every scalar emitter follows the same pattern: parameter name from its index, value from the
     * config, and one appended line built from fixed text fragments around them.
     */
    override fun emitIntArg(index: Int, config: ConfigHolder) {

        val name = paramName(index)
        val value = config.number().intValue()
        writer.appendLine(decodeString(32527, 32450) + name + decodeString(32514, 5106) + value)
    }

    /**
     * Unlike the int and double forms, the text forms wrap the value with a closing fragment after
     * it as well as before it.
     */
    override fun emitStringArg(index: Int, config: ConfigHolder) {

        val name = paramName(index)
        val value = config.text().value()
        writer.appendLine(decodeString(32556, 7403) + name + decodeString(32604, 10141) + value + decodeString(32529, 19779))
    }

    override fun emitDoubleArg(index: Int, config: ConfigHolder) {

        val name = paramName(index)
        val value = config.number().doubleValue()
        writer.appendLine(decodeString(32561, 19889) + name + decodeString(32601, -10452) + value)
    }

    override fun emitNameArg(index: Int, config: ConfigHolder) {

        val name = paramName(index)
        val value = config.text().value()
        writer.appendLine(decodeString(32588, -15580) + name + decodeString(32537, 4098) + value + decodeString(32575, -6462))
    }

    /**
     * List emitters join all items with their own formatter and separator; an empty item list
     * still produces the line, just with nothing between the opening and closing fragments.
     */
    override fun emitObjectList(index: Int, config: ConfigHolder) {

        importedClasses.add(decodeString(32572, 3893))
        // The import name is recorded before the join, so it stays in the set even if formatting
        // an item throws.
        val joined = config.list().items().joinToString(decodeString(32607, 12349), transform = ObjectListFormatter)
        val name = paramName(index)
        writer.appendLine(decodeString(32592, 29862) + name + decodeString(32542, 27034) + joined + decodeString(32540, -11916))
    }

    /**
     * This variant adds no import, unlike the object and tagged lists.
     */
    override fun emitPlainList(index: Int, config: ConfigHolder) {

        val joined = config.list().items().joinToString(separator = decodeString(32569, -19408), transform = PlainListFormatter)
        val name = paramName(index)
        writer.appendLine(decodeString(32562, 7351) + name + decodeString(32635, 3478) + joined + decodeString(32566, -29921))
    }

    /**
     * Uses the same import entry as the imported-list variants further down, so these calls
     * together add at most one set entry.
     */
    override fun emitTaggedList(index: Int, config: ConfigHolder) {

        importedClasses.add(decodeString(32576, -4007))
        val joined = config.list().items().joinToString(decodeString(32607, 12349), transform = TaggedListFormatter)
        val name = paramName(index)
        writer.appendLine(decodeString(32531, -30430) + name + decodeString(32584, 4867) + joined + decodeString(32603, -25056))
    }

    override fun emitValueList(index: Int, config: ConfigHolder) {

        val joined = config.list().items().joinToString(decodeString(32607, 12349), transform = ValueListFormatter)
        val name = paramName(index)
        writer.appendLine(decodeString(32519, -28942) + name + decodeString(32563, -8701) + joined + decodeString(32603, -25056))
    }

    override fun emitIndexedList(index: Int, config: ConfigHolder) {

        val joined = config.list().items().joinToString(decodeString(32607, 12349), transform = IndexedListFormatter)
        val name = paramName(index)
        writer.appendLine(decodeString(32577, 13494) + name + decodeString(32638, 32194) + joined + decodeString(32603, -25056))
    }

    override fun emitMappedList(index: Int, config: ConfigHolder) {

        val joined = config.list().items().joinToString(separator = decodeString(32607, 12349), transform = MappedListFormatter)
        val name = paramName(index)
        writer.appendLine(decodeString(32597, 16953) + name + decodeString(32536, -30676) + joined + decodeString(32599, 13396))
    }

    override fun emitTrimmedList(index: Int, config: ConfigHolder) {

        val joined = config.list().items().joinToString(decodeString(32602, -30216), transform = TrimmedListFormatter)
        val name = paramName(index)
        // trimIndent runs on the whole concatenation, joined items included, so common leading
        // whitespace is stripped from the item lines as well as from the fixed fragments.
        writer.appendLine((decodeString(32532, -26365) + name + decodeString(32587, -12145) + joined + decodeString(32547, -20836)).trimIndent())
    }

    override fun emitTrimmedNameList(index: Int, config: ConfigHolder) {

        val joined = config.list().items().joinToString(separator = decodeString(32602, -30216), transform = TrimmedNameListFormatter)
        val name = paramName(index)
        writer.appendLine((decodeString(32544, 20738) + name + decodeString(32634, 4285) + joined + decodeString(32545, -20908)).trimIndent())
    }

    /**
     * Pure delegation: output and imports are identical to emitCollectionArg.
     */
    override fun emitCollectionArgAlias(index: Int, config: ConfigHolder) {

        emitCollectionArg(index, config)
    }

    override fun emitIndexedTrimmedList(index: Int, config: ConfigHolder) {

        val joined = config.list().items().joinToString(separator = decodeString(32602, -30216), transform = IndexedTrimmedListFormatter)
        val name = paramName(index)
        writer.appendLine((decodeString(32524, -15237) + name + decodeString(32546, -29904) + joined + decodeString(32547, -20836)).trimIndent())
    }

    /**
     * The three imported variants below share their import entry and their closing fragment and
     * differ only in the item formatter and the opening text.
     */
    override fun emitImportedList(index: Int, config: ConfigHolder) {

        importedClasses.add(decodeString(32576, -4007))
        val joined = config.list().items().joinToString(separator = decodeString(32607, 12349), transform = ImportedListFormatter)
        val name = paramName(index)
        writer.appendLine(decodeString(32582, 23671) + name + decodeString(32533, 1779) + joined + decodeString(32558, -10370))
    }

    override fun emitImportedPlainList(index: Int, config: ConfigHolder) {

        importedClasses.add(decodeString(32576, -4007))
        val joined = config.list().items().joinToString(separator = decodeString(32607, 12349), transform = ImportedPlainListFormatter)
        val name = paramName(index)
        writer.appendLine(decodeString(32554, -31345) + name + decodeString(32552, 10389) + joined + decodeString(32558, -10370))
    }

    override fun emitImportedNameList(index: Int, config: ConfigHolder) {

        importedClasses.add(decodeString(32576, -4007))
        val joined = config.list().items().joinToString(decodeString(32607, 12349), transform = ImportedNameListFormatter)
        val name = paramName(index)
        writer.appendLine(decodeString(32549, -21040) + name + decodeString(32533, 1779) + joined + decodeString(32558, -10370))
    }

    /**
     * This is the only emitter with its own separator and import entry; its output is
     * trimIndent-ed like the trimmed lists.
     */
    override fun emitCollectionArg(index: Int, config: ConfigHolder) {

        importedClasses.add(decodeString(32567, 28170))
        val joined = config.list().items().joinToString(separator = decodeString(32535, 7930), transform = CollectionArgFormatter)
        val name = paramName(index)
        writer.appendLine((decodeString(32579, -13324) + name + decodeString(32596, -15630) + joined + decodeString(32517, -373)).trimIndent())
    }

    override fun emitImportedTrimmedList(index: Int, config: ConfigHolder) {

        importedClasses.add(decodeString(32576, -4007))
        val joined = config.list().items().joinToString(decodeString(32602, -30216), transform = ImportedTrimmedListFormatter)
        val name = paramName(index)
        writer.appendLine((decodeString(32523, -29308) + name + decodeString(32516, -7917) + joined + decodeString(32550, 823)).trimIndent())
    }

    /**
     * Throws ArrayIndexOutOfBoundsException if the visitor passes an index beyond the declared
     * parameters.
     */
    private fun paramName(index: Int): String = parameters[index].name

    /**
     * Returns the whole buffer, meaning earlier argument lines plus the header, so calling it
     * twice appends a second header. The map is filled with flags only in disabled mode with
     * withBody set.
     */
    fun buildSignature(map: MutableMap<String, Any>, context: ClassContext, withBody: Boolean): String {

        val disabled = isDisabled
        // Every parameter is included, in declaration order, whether or not an emit method touched
        // it.
        val joined = parameters.joinToString(separator = decodeString(32607, 12349), transform = ParameterNameFormatter)
        val name = method.name
        val signature = decodeString(32639, -17085) + name + joined + decodeString(32593, 4763)

        // Three outcomes: enabled mode appends only the header; disabled without a body unindents
        // first and then appends it; disabled with a body builds a full block and returns early.
        if (disabled) {
            if (withBody) {
                // Indent and unindent bracket the return-type and header text so that only that
                // text takes the extra indentation level.
                writer.indent(2)
                val returnText = "${method.returnType}".substringAfter("")
                writer.append(returnText + decodeString(32594, -20286) + signature)
                writer.unindent()
                // Default tail, kept for output kinds the when does not list; in that case the map
                // is left untouched.
                var tail = decodeString(32525, -2684)
                // The branch is chosen by the output type named in the class context. List kinds
                // share one set of flag and value keys, array kinds share another, and each branch
                // sets only a different value string and tail.
                when (TypeKind.fromValue(context.definition().output().typeName())) {
                    TypeKind.DOUBLE_ARRAY -> {
                        map[decodeString(32583, -16492)] = true
                        map[decodeString(32513, -16717)] = decodeString(32557, 4554)
                        tail = decodeString(32530, 11073)
                    }
                    TypeKind.LIST_DOUBLE -> {
                        map[decodeString(32551, -24191)] = true
                        map[decodeString(32520, -14864)] = decodeString(32605, 13643)
                        tail = decodeString(32598, -828)
                    }
                    TypeKind.BOOLEAN_ARRAY -> {
                        map[decodeString(32518, 23634)] = true
                        map[decodeString(32573, 4476)] = decodeString(32581, 24095)
                        tail = decodeString(32522, 5476)
                    }
                    TypeKind.LIST_BOOLEAN -> {
                        map[decodeString(32548, 110)] = true
                        map[decodeString(32591, -29235)] = decodeString(32526, -32057)
                        tail = decodeString(32606, -11213)
                    }
                    // String lists and string arrays are deliberately handled together and write
                    // exactly the same entries as the other list kinds, apart from the value
                    // string.
                    TypeKind.LIST_STRING, TypeKind.STRING_ARRAY -> {
                        map[decodeString(32548, 110)] = true
                        map[decodeString(32591, -29235)] = decodeString(32559, 20265)
                        tail = decodeString(32606, -11213)
                    }
                    TypeKind.LIST_INTEGER -> {
                        map[decodeString(32548, 110)] = true
                        map[decodeString(32591, -29235)] = decodeString(32574, -27873)
                        tail = decodeString(32606, -11213)
                    }
                    // Same keys and tail as the boolean array branch; only the stored value
                    // differs.
                    TypeKind.INTEGER_ARRAY -> {
                        map[decodeString(32518, 23634)] = true
                        map[decodeString(32573, 4476)] = decodeString(32553, -15836)
                        tail = decodeString(32522, 5476)
                    }
                    TypeKind.CHARACTER_ARRAY_ARRAY -> {
                        map[decodeString(32518, 23634)] = true
                        map[decodeString(32600, -24738)] = true
                        map[decodeString(32573, 4476)] = decodeString(32565, 242)
                        tail = decodeString(32522, 5476)
                    }
                    TypeKind.LIST_LIST_INTEGER -> {
                        map[decodeString(32548, 110)] = true
                        map[decodeString(32590, -16991)] = true
                        map[decodeString(32591, -29235)] = decodeString(32534, 8857)
                        tail = decodeString(32522, 5476)
                    }
                    TypeKind.INTEGER_ARRAY_ARRAY -> {
                        map[decodeString(32518, 23634)] = true
                        map[decodeString(32589, 32087)] = true
                        map[decodeString(32573, 4476)] = decodeString(32538, 24166)
                        tail = decodeString(32522, 5476)
                    }
                    TypeKind.LIST_LIST_STRING, TypeKind.STRING_ARRAY_ARRAY -> {
                        map[decodeString(32548, 110)] = true
                        map[decodeString(32521, -24036)] = true
                        map[decodeString(32591, -29235)] = decodeString(32632, 10641)
                        tail = decodeString(32522, 5476)
                    }
                    TypeKind.LIST_LIST_LONG -> {
                        map[decodeString(32548, 110)] = true
                        map[decodeString(32521, -24036)] = true
                        map[decodeString(32591, -29235)] = decodeString(32595, -23642)
                        tail = decodeString(32522, 5476)
                    }
                    // Node-based kinds set only their own flags, and just LIST_NODE_ARRAY and
                    // LIST_TREE_NODE also store a value string.
                    TypeKind.LIST_NODE -> {
                        map[decodeString(32555, -7433)] = true
                        tail = decodeString(32522, 5476)
                    }
                    TypeKind.LIST_NODE_ARRAY -> {
                        map[decodeString(32633, -8083)] = true
                        map[decodeString(32528, 5393)] = true
                        map[decodeString(32512, 26481)] = decodeString(32585, -23071)
                        tail = decodeString(32522, 5476)
                    }
                    TypeKind.TREE_NODE -> {
                        map[decodeString(32543, -8678)] = true
                        tail = decodeString(32522, 5476)
                    }
                    TypeKind.LIST_TREE_NODE -> {
                        map[decodeString(32568, 11169)] = true
                        map[decodeString(32560, -27409)] = true
                        map[decodeString(32564, 6403)] = decodeString(32539, -22280)
                        tail = decodeString(32522, 5476)
                    }
                    else -> {}
                }
                // The tail closes the block that was opened by the header; every listed kind
                // except the double and the three single-level list kinds shares one tail.
                writer.append(tail)
                return writer.toString()
            }
            // Reached only in disabled mode without a body; it undoes indentation without having
            // added any of its own, so the effect depends on the writer's prior level.
            writer.unindent()
        }
        writer.append(signature)
        return writer.toString()
    }

    /**
     * Hands out the set itself typed as a read-only Collection, so later emit calls remain visible
     * through a reference taken earlier.
     */
    fun getImportedClasses(): Collection<String> = importedClasses

    companion object {
        /**
         * Companion state, so one change affects every builder in the process, including ones
         * already constructed.
         */
        private var enabled: Boolean = false

        fun setEnabled(value: Boolean) {
            enabled = value
        }

        val isEnabled: Boolean
            get() {
                return enabled
            }

        /**
         * Derived on each read, so it always reflects the latest setEnabled call.
         */
        val isDisabled: Boolean
            get() = !isEnabled

        /**
         * Seven per-position keys, cycled with j % 7 while chunks are unpacked.
         */
        private val CHUNK_KEYS = intArrayOf(74, 101, 63, 11, 103, 45, 47)

        /**
         * Both tables hold 102 slots, matching the index range decodeString derives from its first
         * argument.
         */
        private val encodedStrings: Array<String?> = arrayOfNulls<String>(102)
        private val decodedStrings: Array<String?> = arrayOfNulls<String>(102)

        // Unpacks the length-prefixed chunks of both packed blobs into the encoded string table.
        init {
            // This block runs during companion initialisation, before DECODE_TABLE is assigned, so
            // it must never call decodeString.
            var count = 0
            var blob = ""
            var length = blob.length
            var chunkLength = 3
            var offset = -1
            var key = 42
            var lastBlob = false
            // The first chunk's length is preset; each later chunk's length is the character that
            // follows the previous chunk, which is why offset is bumped once more at the top of
            // each pass.
            while (length > 0) {
                offset++
                val cs = blob.substring(offset, offset + chunkLength).toCharArray()
                var j = 0
                do {
                    // Each character is XORed with the blob key combined with the positional key,
                    // so equal characters in different positions unpack differently.
                    cs[j] = (cs[j].code xor (key xor CHUNK_KEYS[j % 7])).toChar()
                    j++
                } while (j < cs.size)
                encodedStrings[count++] = String(cs).intern()
                offset += chunkLength
                // Still inside the current blob, so the next character is read as the length and
                // the loop continues; otherwise it switches to the second blob with its own
                // starting length and key, or stops after that one.
                if (offset < length) {
                    chunkLength = blob[offset].code
                    continue
                }
                if (lastBlob) {
                    break
                }
                blob = ""
                length = blob.length
                chunkLength = 14
                offset = -1
                key = 18
                lastBlob = true
            }
        }

        // Decodes and caches the table entry selected by the first argument, keyed by the second.
        private fun decodeString(i: Int, i2: Int): String {
            // Maps the call-site constant to a slot: for example, 32512 xor 32538 is 26 and 32639
            // xor 32538 is 101, so the arguments used in this class stay within the 0..101 table
            // range.
            val i3: Int = (i xor 32538) and 65535

            // Each slot is decoded at most once; later calls return the cached, interned string.
            if (decodedStrings[i3] == null) {
                // An empty table slot yields an empty result and caches nothing, so each call for
                // that slot retries.
                val cs = encodedStrings[i3]?.toCharArray() ?: return ""
                // The first encoded character's low byte selects a table byte that is subtracted
                // from both halves of the second argument.
                val i4 = DECODE_TABLE[cs[0].code and 255]
                // Low byte of the second argument, wrapped into 0..255: for i2 = -10452
                // (0xFFFFD72C), the low byte is 0x2C = 44 before subtraction.
                var i5: Int = (i2 and 255) - i4
                if (i5 < 0) {
                    i5 += 256
                }
                // High byte of the lower 16 bits: for the same -10452, 0xD72C ushr 8 gives 0xD7 =
                // 215, and subtracting the table byte again wraps any negative result by 256.
                var i6: Int = ((i2 and 65535) ushr 8) - i4
                if (i6 < 0) {
                    i6 += 256
                }

                // Even positions use one running key and odd positions the other, so the two bytes
                // of the second argument decode interleaved characters.
                for (i7 in cs.indices) {
                    val c: Char = cs[i7]
                    if (i7 % 2 == 0) {
                        cs[i7] = (c.code xor i5).toChar()
                        // The key is rotated right by three within a byte, then mixed with the
                        // just-decoded character and masked to 0..255. Because all these infix
                        // operators share one precedence and group left to right, the final and
                        // 255 applies to the whole expression.
                        i5 = ((i5 ushr 3) or (i5 shl 5)) xor cs[i7].code and 255
                    } else {
                        cs[i7] = (c.code xor i6).toChar()
                        i6 = ((i6 ushr 3) or (i6 shl 5)) xor cs[i7].code and 255
                    }
                }

                // Interning lets repeated fragments, such as shared separators, resolve to one
                // string instance.
                decodedStrings[i3] = String(cs).intern()
            }

            return decodedStrings[i3]!!
        }

        /**
         * 256 entries, one for every possible low byte of a slot's first character, so the lookup
         * in decodeString can never go out of bounds.
         */
        private val DECODE_TABLE = intArrayOf(
            0xa3, 0x37, 0x06, 0x6c, 0x29, 0x0b, 0xe9, 0xc5,
            0x45, 0x3b, 0x35, 0x4a, 0xcc, 0x5a, 0x22, 0x8a,
            0xb1, 0x02, 0xc6, 0xee, 0xfc, 0x36, 0xf7, 0x6a,
            0x8b, 0x95, 0xc1, 0x12, 0xd1, 0xf5, 0x8f, 0x78,
            0xbb, 0x85, 0xbd, 0x9e, 0x76, 0x92, 0x64, 0x9f,
            0xe7, 0x18, 0xd0, 0x75, 0xaa, 0xa4, 0xa7, 0xdd,
            0x6f, 0x63, 0x23, 0x31, 0x7c, 0x1c, 0xac, 0xf3,
            0x34, 0x5e, 0xc4, 0x73, 0x3e, 0x25, 0x3a, 0x5c,
            0x8c, 0xdf, 0x5f, 0xe8, 0x13, 0x91, 0x0f, 0xb4,
            0x1d, 0x89, 0x7b, 0xf2, 0x39, 0xe6, 0x07, 0xed,
            0xc9, 0x20, 0x50, 0x4f, 0xb8, 0xb7, 0x68, 0x1b,
            0xd7, 0x74, 0xc7, 0x43, 0xd9, 0x0d, 0x0e, 0xaf,
            0x8d, 0x8e, 0x30, 0xf1, 0x11, 0x2e, 0xdc, 0x9d,
            0x53, 0x19, 0xe1, 0x16, 0xbc, 0x47, 0x84, 0xfe,
            0x77, 0x17, 0x87, 0x61, 0x7d, 0x26, 0xef, 0xc8,
            0xe5, 0x99, 0x49, 0x1a, 0x51, 0xcd, 0xd6, 0x40,
            0x41, 0x21, 0x7e, 0xcf, 0x4c, 0x62, 0x6d, 0x1f,
            0x86, 0x79, 0xe0, 0xa2, 0xa8, 0x5b, 0x81, 0xd3,
            0x6e, 0x65, 0x5d, 0x6b, 0xb6, 0xb2, 0x4d, 0x3d,
            0x3c, 0x27, 0xea, 0xd5, 0xb9, 0x3f, 0xcb, 0x98,
            0x54, 0xf4, 0x44, 0x7f, 0x55, 0x58, 0xf8, 0x94,
            0x04, 0x7a, 0xfb, 0x66, 0x2d, 0x2f, 0x42, 0x70,
            0x56, 0x09, 0xd4, 0x08, 0xce, 0x05, 0xca, 0x83,
            0x9c, 0x46, 0xa5, 0xfa, 0x48, 0x60, 0xeb, 0x9a,
            0x69, 0x32, 0x38, 0xba, 0x72, 0xd8, 0x0c, 0xad,
            0x15, 0xa0, 0x00, 0xc3, 0x10, 0xdb, 0x80, 0x97,
            0xc0, 0x90, 0x03, 0xa1, 0x88, 0xda, 0x67, 0xbf,
            0x2c, 0xe2, 0x52, 0xfd, 0xb3, 0xf6, 0xa6, 0x33,
            0x24, 0x71, 0x4b, 0x96, 0xd2, 0x01, 0xb0, 0x0a,
            0x2b, 0x9b, 0xe3, 0x1e, 0xe4, 0x14, 0xf9, 0x28,
            0xc2, 0xbe, 0xb5, 0xa9, 0xff, 0x57, 0xf0, 0xae,
            0x59, 0xab, 0xec, 0x93, 0x82, 0xde, 0x2a, 0x4e
        )
    }
}

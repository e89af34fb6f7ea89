/*
 * Generates source text for a function's parameter setup and its header from the value parameters
 * of a Kotlin PSI function. Callers first use the ArgumentWriter methods, each keyed by parameter
 * index, to append one statement per parameter to a shared CodeBuilder. describeSignature then
 * appends the header and, when asked, a trailing line picked by the context's return type, records
 * flags in the caller's map, and returns all accumulated text. Every literal text piece comes from
 * decryptString, which decodes an entry of a companion string table on first request and caches
 * it. This class never resets the builder, so parameter writes must come first, and each instance
 * renders one function.
 */
package app.codegen.signature

import app.codegen.ClassContext
import app.visitor.CodeBuilder
import app.codegen.ArgumentValue
import app.codegen.ArgumentWriter
import app.core.plugin.solution.node.TypeKind
import org.jetbrains.kotlin.psi.KtNamedFunction
import org.jetbrains.kotlin.psi.KtParameter

/**
 * Writes one entry per parameter of [function] into a [CodeBuilder], then
 * renders the function header and, if requested, the trailing line chosen
 * by the function's return [TypeKind].
 */
class FunctionParamWriter(private val function: KtNamedFunction) : ArgumentWriter {
    /**
     * Read once at construction; every index passed to the writers and used in describeSignature
     * refers to this list's order, so an index outside it throws IndexOutOfBoundsException.
     */
    private val parameters: List<KtParameter> = function.valueParameters
    /**
     * Shared by all writer methods and by describeSignature; its text keeps growing across calls
     * and is what describeSignature returns.
     */
    private val writer = CodeBuilder()
    private val seenNames = mutableSetOf<String>()

    /**
     * Each scalar writer builds one statement as a fixed lead piece, the parameter name, a
     * type-specific middle piece, the formatted value and a closing piece, all joined by plain
     * string concatenation.
     */
    override fun writeIntParameter(index: Int, config: ArgumentValue) {
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14367, 5106) + config.number().asInt() + "",
        )
    }

    /**
     * The text value is placed between its middle and closing pieces unchanged, so any quoting or
     * escaping depends entirely on those pieces and on what the config already contains.
     */
    override fun writeStringParameter(index: Int, config: ArgumentValue) {
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14356, -1935) + config.text().asString() +
                decryptString(-14395, 18797),
        )
    }

    /**
     * Unlike the other scalar writers, this one uses its own lead piece. The value is rendered
     * with Kotlin's Double.toString, so 3.0 becomes "3.0" and large values may switch to exponent
     * form.
     */
    override fun writeDoubleParameter(index: Int, config: ArgumentValue) {
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14347, 20801) + paramName + decryptString(-14447, 28127) + config.number().asDouble() + "",
        )
    }

    /**
     * The character writer reads the value through text() rather than number(), so the config is
     * expected to hold it as a string.
     */
    override fun writeCharParameter(index: Int, config: ArgumentValue) {
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14382, -486) + config.text().asString() +
                decryptString(-14442, 6742),
        )
    }

    /**
     * The array and list writers first join the elements' toString forms with one shared separator
     * piece. An empty array yields an empty join, so the statement still appears, with nothing
     * between the middle and closing pieces.
     */
    override fun writeIntArrayParameter(index: Int, config: ArgumentValue) {
        val joined = config.array().elements().joinToString(decryptString(-14444, 12685)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14388, -13611) + joined +
                decryptString(-14343, -27184),
        )
    }

    override fun writeBooleanArrayParameter(index: Int, config: ArgumentValue) {
        val joined = config.array().elements().joinToString(decryptString(-14444, 12685)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14390, -25567) + joined +
                decryptString(-14349, -30117),
        )
    }

    override fun writeIntListParameter(index: Int, config: ArgumentValue) {
        val joined = config.array().elements().joinToString(decryptString(-14444, 12685)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14379, 9171) + joined +
                decryptString(-14435, 17238),
        )
    }

    override fun writeDoubleListParameter(index: Int, config: ArgumentValue) {
        val joined = config.array().elements().joinToString(decryptString(-14444, 12685)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14436, 20187) + joined +
                decryptString(-14435, 17238),
        )
    }

    /**
     * The string array writer uses a separator entry of its own. That lets the element boundary
     * carry extra text around each element, which the other list writers do not do.
     */
    override fun writeStringArrayParameter(index: Int, config: ArgumentValue) {
        val joined = config.array().elements().joinToString(decryptString(-14353, -16038)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14342, -24432) + joined +
                decryptString(-14370, 12008),
        )
    }

    override fun writeBooleanListParameter(index: Int, config: ArgumentValue) {
        val joined = config.array().elements().joinToString(decryptString(-14444, 12685)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14398, 26789) + joined +
                decryptString(-14435, 17238),
        )
    }

    /**
     * The matrix writers join their rows with a separator different from the one-dimensional
     * writers. They then pass the whole statement through trimIndent, which drops a blank first
     * and last line and removes the smallest common indentation. This matters when the joined
     * pieces span several lines.
     */
    override fun writeIntMatrixParameter(index: Int, config: ArgumentValue) {
        val entries = config.array().elements().joinToString(decryptString(-14348, 890)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            (
                decryptString(-14389, -2522) + paramName + decryptString(-14448, -13535) + entries +
                    decryptString(-14346, 9658)
            ).trimIndent(),
        )
    }

    override fun writeIntListMatrixParameter(index: Int, config: ArgumentValue) {
        val entries = config.array().elements().joinToString(decryptString(-14348, 890)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            (
                decryptString(-14389, -2522) + paramName + decryptString(-14448, -13535) + entries +
                    decryptString(-14346, 9658)
            ).trimIndent(),
        )
    }

    override fun writeLongListMatrixParameter(index: Int, config: ArgumentValue) {
        val entries = config.array().elements().joinToString(decryptString(-14348, 890)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            (
                decryptString(-14389, -2522) + paramName + decryptString(-14448, -13535) + entries +
                    decryptString(-14346, 9658)
            ).trimIndent(),
        )
    }

    /**
     * The character matrix writer uses its own lead, middle, separator and closing pieces. No
     * other matrix writer shares them.
     */
    override fun writeCharMatrixParameter(index: Int, config: ArgumentValue) {
        val entries = config.array().elements().joinToString(decryptString(-14344, -12934)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            (
                decryptString(-14438, -576) + paramName + decryptString(-14362, -14731) + entries +
                    decryptString(-14369, 7314)
            ).trimIndent(),
        )
    }

    override fun writeStringListParameter(index: Int, config: ArgumentValue) {
        val joined = config.array().elements().joinToString(decryptString(-14444, 12685)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14386, -27118) + joined +
                decryptString(-14435, 17238),
        )
    }

    override fun writeDoubleArrayParameter(index: Int, config: ArgumentValue) {
        val joined = config.array().elements().joinToString(decryptString(-14444, 12685)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14386, -27118) + joined +
                decryptString(-14435, 17238),
        )
    }

    override fun writeLongListParameter(index: Int, config: ArgumentValue) {
        val joined = config.array().elements().joinToString(decryptString(-14444, 12685)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            decryptString(-14391, 10321) + paramName + decryptString(-14386, -27118) + joined +
                decryptString(-14435, 17238),
        )
    }

    /**
     * Shares the lead, separator and closing pieces of the other matrix writers. Only the middle
     * piece differs.
     */
    override fun writeStringMatrixParameter(index: Int, config: ArgumentValue) {
        val entries = config.array().elements().joinToString(decryptString(-14348, 890)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            (
                decryptString(-14389, -2522) + paramName + decryptString(-14368, -23157) + entries +
                    decryptString(-14346, 9658)
            ).trimIndent(),
        )
    }

    override fun writeStringListMatrixParameter(index: Int, config: ArgumentValue) {
        val entries = config.array().elements().joinToString(decryptString(-14348, 890)) { it.toString() }
        val paramName = parameterName(index)
        writer.appendStatement(
            (
                decryptString(-14389, -2522) + paramName + decryptString(-14386, -27118) + entries +
                    decryptString(-14346, 9658)
            ).trimIndent(),
        )
    }

    // Returns the parameter's name, substituting one fixed name with a replacement.
    private fun parameterName(index: Int): String? {
        // KtParameter.name is nullable. A nameless parameter passes through as null, and string
        // concatenation in the callers then writes the text "null".
        val rawName = parameters[index].name
        // Only an exact match with the one stored name is replaced. Every other name is returned
        // as is.
        return if (rawName == decryptString(-14440, 17111)) decryptString(-14400, -25430) else rawName
    }

    /**
     * The map is the caller's own object and is mutated in place. Existing entries under the same
     * keys are overwritten, and other entries are left alone.
     */
    fun describeSignature(
        map: MutableMap<String, Any?>,
        context: ClassContext,
        writeHeader: Boolean,
    ): String {
        // Builds the parameter list from names alone, not types, in declaration order. One stored
        // name is substituted here, looked up through a different table entry from the one
        // parameterName uses. A function with no parameters yields an empty list string.
        val paramList: String =
            parameters
                .map { p ->
                    p.name.let { n ->
                        when {
                            n == decryptString(-14433, 20628) -> decryptString(-14380, -27873)
                            else -> n
                        }
                    }
                }.joinToString(decryptString(-14444, 12685))
        val name = function.name
        // The empty literal between the name and the list adds nothing. The header is just the
        // opening piece, the function name, the joined names and the closing piece.
        val header = decryptString(-14366, -27434) + name + "" + paramList + decryptString(-14435, 17238)
        // Without a header request, the method appends the bare header after a new line and
        // returns right away. That return holds any earlier parameter statements, and the map and
        // return type are never touched.
        if (!writeHeader) {
            writer.newLine()
            writer.appendLine(header)
            return writer.toString()
        }
        // In the full path, the indent call, the prefixed header and a blank line come before the
        // tail, so the tail always follows the header in the output.
        writer.indent(2)
        writer.appendLine(decryptString(-14357, 23492) + header)
        writer.newLine()
        // The return type is classified by its type name through TypeKind.fromName. Each
        // recognised kind below contributes map flags and one tail line.
        val returnType = TypeKind.fromName(context.signature().returnType().typeName())
        // Each branch sets its flags before yielding its line, so the map is updated even though
        // only the string becomes tail. Several kinds share the same keys and tail pieces, which
        // lets them differ only in the string value they store. A kind not listed, for example any
        // scalar return, falls to the else branch and sets no flags at all.
        val tail: String =
            when (returnType) {
                TypeKind.DOUBLE_ARRAY -> {
                    map[decryptString(-14393, -18626)] = true
                    decryptString(-14374, -6436)
                }

                TypeKind.LIST_DOUBLE -> {
                    map[decryptString(-14383, 19339)] = true
                    map[decryptString(-14339, -30359)] = decryptString(-14355, -27291)
                    decryptString(-14446, 22974)
                }

                TypeKind.BOOLEAN_ARRAY -> {
                    map[decryptString(-14371, 9483)] = true
                    map[decryptString(-14384, -3840)] = decryptString(-14381, -6806)
                    decryptString(-14445, 11866)
                }

                TypeKind.LIST_BOOLEAN -> {
                    map[decryptString(-14376, -19500)] = true
                    map[decryptString(-14459, -31167)] = decryptString(-14387, -26765)
                    decryptString(-14392, 23888)
                }

                TypeKind.STRING_ARRAY -> {
                    map[decryptString(-14376, -19500)] = true
                    map[decryptString(-14459, -31167)] = decryptString(-14372, -7395)
                    decryptString(-14392, 23888)
                }

                TypeKind.LIST_STRING -> {
                    map[decryptString(-14376, -19500)] = true
                    map[decryptString(-14459, -31167)] = decryptString(-14372, -7395)
                    decryptString(-14392, 23888)
                }

                TypeKind.INTEGER_ARRAY -> {
                    map[decryptString(-14397, -31813)] = true
                    decryptString(-14445, 11866)
                }

                TypeKind.LIST_INTEGER -> {
                    map[decryptString(-14376, -19500)] = true
                    map[decryptString(-14459, -31167)] = decryptString(-14350, 25786)
                    decryptString(-14392, 23888)
                }

                // Two-dimensional array kinds set more flags than the list kinds, and the array
                // versions use keys separate from the list-of-list versions.
                TypeKind.CHARACTER_ARRAY_ARRAY -> {
                    map[decryptString(-14373, 18299)] = true
                    map[decryptString(-14337, -31921)] = true
                    map[decryptString(-14441, -29610)] = decryptString(-14363, -29285)
                    decryptString(-14445, 11866)
                }

                TypeKind.LIST_LIST_INTEGER -> {
                    map[decryptString(-14376, -19500)] = true
                    map[decryptString(-14341, -29386)] = true
                    map[decryptString(-14459, -31167)] = decryptString(-14377, -22598)
                    decryptString(-14445, 11866)
                }

                TypeKind.INTEGER_ARRAY_ARRAY -> {
                    map[decryptString(-14373, 18299)] = true
                    map[decryptString(-14354, -7264)] = true
                    map[decryptString(-14358, -10733)] = true
                    map[decryptString(-14441, -29610)] = decryptString(-14377, -22598)
                    decryptString(-14445, 11866)
                }

                TypeKind.LIST_LIST_STRING -> {
                    map[decryptString(-14376, -19500)] = true
                    map[decryptString(-14351, -22223)] = true
                    map[decryptString(-14459, -31167)] = decryptString(-14338, 8926)
                    decryptString(-14445, 11866)
                }

                TypeKind.STRING_ARRAY_ARRAY -> {
                    map[decryptString(-14376, -19500)] = true
                    map[decryptString(-14351, -22223)] = true
                    map[decryptString(-14459, -31167)] = decryptString(-14338, 8926)
                    decryptString(-14445, 11866)
                }

                TypeKind.LIST_LIST_LONG -> {
                    map[decryptString(-14376, -19500)] = true
                    map[decryptString(-14351, -22223)] = true
                    map[decryptString(-14459, -31167)] = decryptString(-14375, -30427)
                    decryptString(-14445, 11866)
                }

                // Node-based kinds set keys of their own, apart from the array and list keys
                // above.
                TypeKind.LIST_NODE -> {
                    map[decryptString(-14365, 17713)] = true
                    decryptString(-14445, 11866)
                }

                TypeKind.LIST_NODE_ARRAY -> {
                    map[decryptString(-14443, -16422)] = true
                    map[decryptString(-14361, 4959)] = true
                    map[decryptString(-14364, 11489)] = decryptString(-14399, -30375)
                    decryptString(-14445, 11866)
                }

                TypeKind.TREE_NODE -> {
                    map[decryptString(-14352, 25329)] = true
                    decryptString(-14445, 11866)
                }

                TypeKind.LIST_TREE_NODE -> {
                    map[decryptString(-14345, -11104)] = true
                    map[decryptString(-14340, 16221)] = true
                    map[decryptString(-14437, -18818)] = decryptString(-14434, -27032)
                    decryptString(-14445, 11866)
                }

                else -> decryptString(-14385, -31453)
            }
        // The returned string is the builder's entire content, including the parameter statements
        // written earlier. A second call therefore appends another header and returns the whole
        // text again.
        writer.appendLine(tail)
        return writer.toString()
    }

    /**
     * Strings are decoded in two stages. unpackStrings fills encryptedStrings once when the
     * companion is initialised, and decryptString decodes single entries later on demand.
     */
    companion object {
        // Strings are stored obfuscated and decoded on first use.
        private val TABLE_KEYS = intArrayOf(72, 24, 90, 49, 59, 52, 57)

        /**
         * A fixed lookup of 256 entries, indexed by the low byte of an entry's first encoded
         * character. It yields the shift that decryptString subtracts from both key bytes.
         */
        private val SHIFT_TABLE =
            intArrayOf(
                13, 79, 129, 72, 82, 253, 140, 34, 123, 226, 11, 44, 160, 170, 56, 178,
                142, 167, 111, 55, 98, 49, 31, 188, 134, 235, 12, 158, 74, 91, 86, 243,
                116, 24, 209, 115, 130, 205, 202, 190, 189, 144, 236, 33, 191, 198, 38, 229,
                141, 194, 92, 37, 119, 196, 137, 219, 162, 225, 246, 73, 197, 255, 217, 239,
                164, 32, 23, 126, 173, 16, 145, 41, 71, 36, 52, 15, 216, 96, 237, 122,
                53, 25, 19, 65, 132, 21, 120, 175, 238, 247, 248, 83, 99, 45, 66, 104,
                193, 136, 223, 90, 64, 77, 199, 159, 180, 128, 250, 85, 206, 113, 125, 28,
                105, 150, 131, 107, 152, 227, 240, 8, 241, 135, 35, 187, 10, 182, 234, 127,
                184, 208, 171, 7, 254, 124, 245, 174, 54, 177, 27, 165, 20, 110, 222, 157,
                155, 14, 40, 154, 179, 232, 133, 102, 211, 121, 69, 58, 112, 62, 172, 139,
                70, 29, 59, 151, 213, 60, 2, 75, 87, 68, 63, 166, 169, 39, 114, 218,
                117, 101, 61, 108, 76, 4, 78, 89, 95, 94, 100, 0, 228, 163, 220, 181,
                149, 138, 249, 210, 176, 212, 161, 244, 203, 84, 215, 109, 221, 42, 195, 9,
                30, 204, 231, 192, 18, 3, 224, 6, 43, 148, 252, 168, 251, 230, 26, 186,
                17, 93, 50, 47, 147, 103, 106, 46, 88, 200, 214, 1, 153, 22, 143, 156,
                146, 97, 201, 233, 118, 80, 48, 5, 185, 57, 183, 207, 51, 81, 67, 242,
            )

        private val encryptedStrings: Array<String?> = unpackStrings()
        /**
         * A lazy cache parallel to encryptedStrings, both sized for 81 entries. A slot stays null
         * until its entry is first decoded.
         */
        private val decryptedStrings = arrayOfNulls<String>(81)

        // Splits the two packed batches of length-prefixed chunks into the string table.
        private fun unpackStrings(): Array<String?> {
            // The counter runs across both batches, so the second batch's entries continue right
            // after the first. Together the batches must not exceed 81 chunks.
            val strings = arrayOfNulls<String>(81)
            var count = 0
            // Each batch carries its packed data, the length of its first chunk and a seed. The
            // seed is mixed into every character's XOR mask.
            for ((data, firstLength, seed) in listOf(Triple("", 11, 9), Triple("", 17, 45))) {
                // Starts at -1 because every pass first increments position. On the first pass
                // that lands on 0; on later passes it steps over the length character that
                // precedes each chunk.
                var position = -1
                var chunkLength = firstLength
                // The loop ends through the break below once the next length character would lie
                // past the data's end.
                while (data.isNotEmpty()) {
                    position++
                    val chars = data.substring(position, position + chunkLength).toCharArray()
                    var k = 0
                    do {
                        // Each character is XORed with the seed combined with one of the seven
                        // TABLE_KEYS, chosen by the character's place in the chunk modulo 7. The
                        // do-while touches index 0 before checking, so a chunk must hold at least
                        // one character.
                        chars[k] = (chars[k].code xor (seed xor TABLE_KEYS[k % 7])).toChar()
                        k++
                    } while (k < chars.size)
                    // Interning makes decoded table entries share the JVM's canonical string
                    // instances.
                    strings[count++] = String(chars).intern()
                    // After this step position points at the character just past the chunk. That
                    // character's code gives the next chunk's length.
                    position += chunkLength
                    if (position >= data.length) break
                    chunkLength = data[position].code
                }
            }
            return strings
        }

        private fun decryptString(id: Int, key: Int): String {
            // Maps the id to a table slot by XOR with a fixed constant and masking to 16 bits. For
            // example, id -14391 is 0xFFFFC7C9, and XOR with 0xFFFFC7D5 leaves 0x1C, which is slot
            // 28. An id outside 0 to 80 after mapping throws.
            val index = (id xor 0xffffc7d5.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                // A slot that unpacking never filled gives an empty result, and nothing is cached,
                // so the lookup repeats on each call.
                val chars = encryptedStrings[index]?.toCharArray() ?: return ""
                val shift = SHIFT_TABLE[chars[0].code and 0xff]
                // The even key is the key's low byte minus the shift, wrapped into 0 to 255. For
                // key 10321 (0x2851) that byte is 81, so a shift of 100 gives -19 and then 237.
                var evenKey = (key and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd key is the second byte of the key's low 16 bits. Masking makes negative
                // keys work: -1935 is 0xFFFFF871, so its even byte is 113 and its odd byte is 248,
                // each then reduced by the shift.
                var oddKey = ((key and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // Characters at even and odd positions use separate running keys. After
                        // each character, its key is rotated right by three bits within a byte and
                        // XORed with the freshly decoded character. Each output therefore depends
                        // on every earlier output at the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Caching the decoded string means the decoding loop runs at most once per slot.
                // Later calls return the same interned instance.
                decryptedStrings[index] = String(chars).intern()
            }
            // Not-null is guaranteed here, because the branch above either filled the slot or
            // already returned.
            return decryptedStrings[index]!!
        }
    }
}

/*
 * Holds one submission response that Gson fills from JSON by the SerializedName keys, and derives
 * a single error text from it. The error getter turns status code 15 into a message built through
 * MessageFormatter, and otherwise prefers the compile error to the runtime error. toString,
 * hashCode and equals each cover the same twenty properties in the same order, so a new property
 * must be added to all three. The literal text in toString and the status-15 message come from the
 * companion, which unpacks stored strings once and decodes each one on first use.
 */
package app.submit.result

import app.action.lazy.MessageFormatter
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can use it, and keys missing from the JSON then keep these defaults instead of becoming null.
 */
class SubmissionResult(
    @SerializedName("state") var state: String = "",
    @SerializedName("last_testcase") var lastTestcase: String? = null,
    @SerializedName("total_testcases") var totalTestcases: String? = null,
    @SerializedName("total_correct") var totalCorrect: String? = null,
    @SerializedName("status_code") var statusCode: Int? = null,
    @SerializedName("run_success") var runSuccess: Boolean = false,
    @SerializedName("code_answer") var codeAnswer: JsonArray? = null,
    @SerializedName("expected_code_answer") var expectedCodeAnswer: JsonArray? = null,
    @SerializedName("status_msg") var statusMsg: String? = null,
    @SerializedName("full_compile_error") var fullCompileError: String? = null,
    @SerializedName("full_runtime_error") var fullRuntimeError: String? = null,
    @SerializedName("input") var input: String? = null,
    @SerializedName("expected_output") var expectedOutput: String? = null,
    @SerializedName("std_output") var stdOutput: String? = null,
    @SerializedName("status_runtime") var statusRuntime: String? = null,
    @SerializedName("status_memory") var statusMemory: String? = null,
    @SerializedName("runtime_percentile") var runtimePercentile: BigDecimal? = null,
    @SerializedName("memory_percentile") var memoryPercentile: BigDecimal? = null,
    @SerializedName("code_output") var codeOutput: Any? = null,
    @SerializedName("elapsed_time") var elapsedTime: Long? = null
) {

    /**
     * Returns null only when the status code is not 15 and both error texts are null. For example,
     * status 20 with compile error "a" and runtime error "b" gives "a".
     */
    val error: String?
        get() {
            if (statusCode == 15) {
                // Status 15 wins even when compile or runtime error text is present.
                return MessageFormatter.format(decryptString(-5620, 7466))
            }
            return fullCompileError ?: fullRuntimeError
        }

    /**
     * Kotlin string concatenation renders any null property as the text "null", so this never
     * throws on missing fields.
     */
    override fun toString() =
        decryptString(-5602, -28146) + state + decryptString(-5601, -12257) + lastTestcase +
                decryptString(-5604, 19279) + totalTestcases + decryptString(-5611, 1643) + totalCorrect +
                decryptString(-5624, 14921) + statusCode + decryptString(-5615, -12465) + runSuccess +
                decryptString(-5608, -20292) + codeAnswer + decryptString(-5622, 9663) + expectedCodeAnswer +
                decryptString(-5616, 26034) + statusMsg + decryptString(-5619, 7575) + fullCompileError +
                decryptString(-5621, -4232) + fullRuntimeError + decryptString(-5603, -13292) + input +
                decryptString(-5606, 18666) + expectedOutput + decryptString(-5607, -29331) + stdOutput +
                decryptString(-5605, -23854) + statusRuntime + decryptString(-5618, 12254) + statusMemory +
                decryptString(-5617, -17811) + runtimePercentile + decryptString(-5614, -17634) + memoryPercentile +
                decryptString(-5613, 25011) + codeOutput + decryptString(-5610, -11872) + elapsedTime + ""

    /**
     * Folds the properties with multiplier 31 in the same order equals compares them. A null
     * property adds 0 and runSuccess adds 1 or 0, so a default instance (state "" hashes to 0)
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (lastTestcase?.hashCode() ?: 0)
        result = 31 * result + (totalTestcases?.hashCode() ?: 0)
        result = 31 * result + (totalCorrect?.hashCode() ?: 0)
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        result = 31 * result + (if (runSuccess) 1 else 0)
        result = 31 * result + (codeAnswer?.hashCode() ?: 0)
        result = 31 * result + (expectedCodeAnswer?.hashCode() ?: 0)
        result = 31 * result + (statusMsg?.hashCode() ?: 0)
        result = 31 * result + (fullCompileError?.hashCode() ?: 0)
        result = 31 * result + (fullRuntimeError?.hashCode() ?: 0)
        result = 31 * result + (input?.hashCode() ?: 0)
        result = 31 * result + (expectedOutput?.hashCode() ?: 0)
        result = 31 * result + (stdOutput?.hashCode() ?: 0)
        result = 31 * result + (statusRuntime?.hashCode() ?: 0)
        result = 31 * result + (statusMemory?.hashCode() ?: 0)
        result = 31 * result + (runtimePercentile?.hashCode() ?: 0)
        result = 31 * result + (memoryPercentile?.hashCode() ?: 0)
        result = 31 * result + (codeOutput?.hashCode() ?: 0)
        result = 31 * result + (elapsedTime?.hashCode() ?: 0)
        return result
    }

    /**
     * Because || binds looser than &&, the identity check short-circuits. The BigDecimal
     * percentiles compare with equals, which is scale-sensitive, so 1.0 and 1.00 make two results
     * unequal.
     */
    override fun equals(other: Any?) = this === other || other is SubmissionResult
            && state == other.state
            && lastTestcase == other.lastTestcase
            && totalTestcases == other.totalTestcases
            && totalCorrect == other.totalCorrect
            && statusCode == other.statusCode
            && runSuccess == other.runSuccess
            && codeAnswer == other.codeAnswer
            && expectedCodeAnswer == other.expectedCodeAnswer
            && statusMsg == other.statusMsg
            && fullCompileError == other.fullCompileError
            && fullRuntimeError == other.fullRuntimeError
            && input == other.input
            && expectedOutput == other.expectedOutput
            && stdOutput == other.stdOutput
            && statusRuntime == other.statusRuntime
            && statusMemory == other.statusMemory
            && runtimePercentile == other.runtimePercentile
            && memoryPercentile == other.memoryPercentile
            && codeOutput == other.codeOutput
            && elapsedTime == other.elapsedTime

    companion object {
        // Keys cycled over the characters of each packed chunk.
        private val CHUNK_KEYS = intArrayOf(53, 17, 113, 105, 20, 7, 125)

        // Seed looked up by the first character of an encoded string.
        private val SEED_TABLE = intArrayOf(
            7, 199, 234, 20, 51, 77, 255, 110, 37, 19,
            140, 106, 75, 177, 85, 143, 190, 192, 113, 30,
            152, 31, 122, 252, 97, 93, 25, 128, 100, 144,
            147, 32, 229, 208, 34, 115, 73, 67, 151, 58,
            237, 66, 21, 23, 240, 39, 250, 83, 65, 236,
            230, 174, 231, 84, 114, 189, 223, 130, 137, 197,
            16, 52, 50, 42, 72, 165, 142, 146, 47, 248,
            235, 160, 36, 46, 98, 57, 27, 45, 148, 138,
            233, 169, 91, 61, 107, 232, 68, 135, 157, 241,
            202, 163, 224, 204, 222, 118, 28, 187, 175, 225,
            5, 170, 228, 24, 40, 227, 81, 153, 211, 101,
            150, 239, 60, 117, 104, 95, 247, 15, 217, 99,
            171, 3, 159, 214, 134, 94, 186, 209, 219, 167,
            10, 38, 103, 59, 41, 8, 80, 185, 210, 127,
            246, 109, 201, 123, 183, 6, 88, 49, 245, 129,
            179, 178, 253, 120, 182, 119, 215, 200, 14, 188,
            216, 194, 12, 254, 116, 205, 133, 62, 154, 53,
            13, 191, 251, 180, 92, 156, 54, 26, 70, 161,
            82, 139, 155, 158, 184, 90, 55, 56, 89, 124,
            162, 71, 196, 145, 173, 126, 33, 1, 63, 64,
            132, 43, 9, 168, 141, 111, 221, 35, 4, 87,
            213, 195, 86, 105, 207, 206, 166, 112, 149, 29,
            108, 220, 131, 79, 238, 164, 244, 242, 44, 181,
            136, 76, 69, 78, 102, 22, 96, 2, 176, 249,
            218, 226, 203, 0, 243, 198, 125, 48, 11, 121,
            193, 17, 172, 212, 18, 74
        )

        /**
         * One slot per stored string, filled in chunk order by init; a slot left null decodes to
         * "".
         */
        private val encryptedStrings: Array<String?>
        /**
         * Cache of decoded strings, indexed the same way as encryptedStrings; both hold 23 slots.
         */
        private val decryptedStrings = arrayOfNulls<String>(23)

        // Unpacks the encoded strings: two packed parts, each a run of length-prefixed chunks; an empty part holds none.
        init {
            // position points at the character just before the next chunk, which is why it starts
            // at -1 and is incremented before each substring.
            val strings = arrayOfNulls<String>(23)
            var count = 0
            var packed = ""
            var length = packed.length
            var chunkLength = 20
            var key = 123
            var firstPart = true
            var position = -1
            while (length > 0) {
                position++
                val chars = packed.substring(position, position + chunkLength).toCharArray()
                var j = 0
                do {
                    // Each character is XORed with the part key combined with a cycling chunk key,
                    // so character 9 uses CHUNK_KEYS[2].
                    chars[j] = (chars[j].code xor (key xor CHUNK_KEYS[j % 7])).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                // After a chunk, the next character of the part holds the following chunk's
                // length. The increment at the top of the loop then skips over that length
                // character.
                position += chunkLength
                if (position < length) {
                    chunkLength = packed[position].code
                    continue
                }
                // The second part uses its own first chunk length and key. The loop ends after the
                // second part.
                if (!firstPart) {
                    break
                }
                firstPart = false
                packed = ""
                length = packed.length
                chunkLength = 19
                key = 83
                position = -1
            }
            encryptedStrings = strings
        }

        // Decodes a stored string on first use and caches the result; one not stored is empty.
        private fun decryptString(id: Int, key: Int): String {
            // Maps the caller's id to a slot. For example, -5620 is 0xFFFFEA0C, XOR 0xFFFFEA1E
            // gives 0x12, so slot 18; -5602 gives slot 0. Ids must land below 23 or the array
            // access throws.
            val index = (id xor 0xffffea1e.toInt()) and 0xffff
            // A cached result is returned without using key, so each id must always be passed with
            // the same key, or the first caller's decoding sticks.
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]?.toCharArray() ?: return ""
            // The seed comes from the low byte of the stored first character, so the table index
            // is always 0 to 255.
            val seed = SEED_TABLE[chars[0].code and 0xff]
            // The low byte of key minus the seed, wrapped into 0..255. For key 7466 (0x1D2A) the
            // low byte is 42; a seed of 50 would give 248.
            var evenKey = (key and 0xff) - seed
            if (evenKey < 0) {
                evenKey += 256
            }
            // The masking handles negative keys. For example, -28146 masks to 0x920E, whose high
            // byte is 146.
            var oddKey = ((key and 0xffff) ushr 8) - seed
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions each run their own 8-bit key chain. The value at each
            // position therefore depends on every earlier position of the same parity, so a string
            // can only be decoded from its start.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // Rotates the key right by 3 within 8 bits and mixes in the just-decoded
                    // character. The shl 5 bits above bit 7 are dropped by and 0xff.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The result is interned and cached, so later calls with this id return the same
            // instance.
            val result = String(chars).intern()
            decryptedStrings[index] = result
            return result
        }
    }
}

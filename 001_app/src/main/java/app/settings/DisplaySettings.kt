/*
 * Holds the display options as mutable constructor properties, most with defaults, and gives them
 * value semantics through hand-written toString, equals and hashCode over the same eighteen
 * properties. The companion keeps a static marker array and a table of 25 stored strings. Its
 * initializer fills that table once, when the class is loaded and before any constructor runs.
 * decryptString then decodes an entry on first request and caches it, and the default names and
 * every toString label come from it. The instance initializer and hashCode also read marker arrays
 * and replace them when they are null.
 */
package app.settings

import app.action.lazy.MessageFormatter
import app.core.config.ConfigHolder

/**
 * Every property is a var with a default, so DisplaySettings() builds a complete default set.
 * Because equals and hashCode read these vars, changing one after the instance is stored in a
 * hash-based set or used as a map key breaks lookup.
 */
class DisplaySettings(
        /** 游乐场名称 */
        var playgroundName: String = decryptString(7137, 12696),

        /** 工具栏名称 */
        var toolbarName: String = MessageFormatter.format(decryptString(7157, 26168)),

        /** 游乐场图标 */
        var playgroundIcon: String? = null,

        /** 工具栏图标 */
        var toolbarIcon: String? = null,

        /** 伪装游乐场名称 */
        var disguisePlaygroundName: Boolean = false,

        /** 伪装游乐场图标 */
        var disguisePlaygroundIcon: Boolean = false,

        /** 伪装工具栏名称 */
        var disguiseToolbarName: Boolean = false,

        /** 伪装工具栏图标 */
        var disguiseToolbarIcon: Boolean = false,

        /** 关闭所有窗口 */
        var closeAllWindow: Boolean = false,

        /** 打印求解结果 */
        var printSolutionResult: Boolean = true,

        /** 保存答案时使用题目缩写作为文件名 */
        var useProbAbbrAsFileNameWhenSaveSolution: Boolean = false,

        /** 显示今日题目 */
        var showProblemOfToday: Boolean = true,

        /** 启用颜色 */
        var colorsEnabled: Boolean = true,

        /** 简单、中等、困难题目的颜色 */
        var easyColor: String? = null,
        var mediumColor: String? = null,
        var hardColor: String? = null,

        /** 打开后隐藏列表 */
        var hideListAfterOpen: Boolean = false,

        /** 禁用远程调试 */
        var disableRemoteDebug: Boolean = false) {

    /**
     * Runs after the properties are assigned. It checks the marker array held by ConfigHolder, but
     * when that is null it sets the companion's own currentMarkers to three nulls, replacing the
     * five-slot array from the companion initializer.
     */
    init {
        if (ConfigHolder.getMarkers() == null)
            setMarkers(arrayOfNulls<String>(3))
    }

    /**
     * Joins the eighteen properties in declaration order, each preceded by its own decoded label.
     * Nullable icons and colors print as "null", and each label is decoded only on the first call
     * and read from the cache after that.
     */
    override fun toString(): String {
        return decryptString(7149, -32631) +
                playgroundName +
                decryptString(7154, -23595) +
                toolbarName +
                decryptString(7158, 25998) +
                playgroundIcon +
                decryptString(7136, -32411) +
                toolbarIcon +
                decryptString(7138, 1053) +
                disguisePlaygroundName +
                decryptString(7148, 15541) +
                disguisePlaygroundIcon +
                decryptString(7151, 12566) +
                disguiseToolbarName +
                decryptString(7150, 22988) +
                disguiseToolbarIcon +
                decryptString(7145, -23187) +
                closeAllWindow +
                decryptString(7155, -4027) +
                printSolutionResult +
                decryptString(7159, 2047) +
                useProbAbbrAsFileNameWhenSaveSolution +
                decryptString(7146, -13551) +
                showProblemOfToday +
                decryptString(7153, -11226) +
                colorsEnabled +
                decryptString(7152, 17700) +
                easyColor +
                decryptString(7156, 29841) +
                mediumColor +
                decryptString(7143, 18786) +
                hardColor +
                decryptString(7160, -21160) +
                hideListAfterOpen +
                decryptString(7147, 8289) +
                disableRemoteDebug
    }

    /**
     * Standard 31-multiplier fold over the same eighteen properties that equals compares, with
     * null strings counting 0 and booleans 1 or 0, so equal settings always hash equally.
     */
    override fun hashCode(): Int {
        var result = playgroundName.hashCode()
        // Read before the fold so the check at the end sees the companion's array as it was on
        // entry.
        val markers = getMarkers()
        result = 31 * result + toolbarName.hashCode()
        result = 31 * result + (playgroundIcon?.hashCode() ?: 0)
        result = 31 * result + (toolbarIcon?.hashCode() ?: 0)
        result = 31 * result + (if (disguisePlaygroundName) 1 else 0)
        result = 31 * result + (if (disguisePlaygroundIcon) 1 else 0)
        result = 31 * result + (if (disguiseToolbarName) 1 else 0)
        result = 31 * result + (if (disguiseToolbarIcon) 1 else 0)
        result = 31 * result + (if (closeAllWindow) 1 else 0)
        result = 31 * result + (if (printSolutionResult) 1 else 0)
        result = 31 * result + (if (useProbAbbrAsFileNameWhenSaveSolution) 1 else 0)
        result = 31 * result + (if (showProblemOfToday) 1 else 0)
        result = 31 * result + (if (colorsEnabled) 1 else 0)
        result = 31 * result + (easyColor?.hashCode() ?: 0)
        result = 31 * result + (mediumColor?.hashCode() ?: 0)
        result = 31 * result + (hardColor?.hashCode() ?: 0)
        result = 31 * result + (if (hideListAfterOpen) 1 else 0)
        result = 31 * result + (if (disableRemoteDebug) 1 else 0)
        // A null companion array leads to a one-slot array being handed to ConfigHolder; the
        // returned hash is unaffected.
        if (markers == null)
            ConfigHolder.setMarkers(arrayOfNulls<String>(1))
        return result
    }

    /**
     * Compares each property in declaration order and returns false at the first difference.
     * Nullable fields use Kotlin ==, so two nulls match and null never matches text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so `is` admits only DisplaySettings instances, and it also
        // smart-casts other for the field reads below.
        if (other !is DisplaySettings) return false

        if (playgroundName != other.playgroundName) return false
        if (toolbarName != other.toolbarName) return false
        if (playgroundIcon != other.playgroundIcon) return false
        if (toolbarIcon != other.toolbarIcon) return false
        if (disguisePlaygroundName != other.disguisePlaygroundName) return false
        if (disguisePlaygroundIcon != other.disguisePlaygroundIcon) return false
        if (disguiseToolbarName != other.disguiseToolbarName) return false
        if (disguiseToolbarIcon != other.disguiseToolbarIcon) return false
        if (closeAllWindow != other.closeAllWindow) return false
        if (printSolutionResult != other.printSolutionResult) return false
        if (useProbAbbrAsFileNameWhenSaveSolution != other.useProbAbbrAsFileNameWhenSaveSolution) return false
        if (showProblemOfToday != other.showProblemOfToday) return false
        if (colorsEnabled != other.colorsEnabled) return false
        if (easyColor != other.easyColor) return false
        if (mediumColor != other.mediumColor) return false
        if (hardColor != other.hardColor) return false
        if (hideListAfterOpen != other.hideListAfterOpen) return false
        if (disableRemoteDebug != other.disableRemoteDebug) return false

        return true
    }

    companion object {
        /**
         * Shared by every instance. The companion initializer sets it to five nulls, and the
         * instance initializer replaces it when its check passes.
         */
        private var currentMarkers: Array<String?>? = null

        /**
         * Stored strings by index, assigned once at the end of the companion initializer. Its 25
         * slots match keys 7136 to 7160.
         */
        private lateinit var encryptedStrings: Array<String?>

        /**
         * Cache parallel to encryptedStrings; a slot stays null until decryptString decodes it.
         */
        private lateinit var decryptedStrings: Array<String?>

        @JvmStatic
        fun setMarkers(markers: Array<String?>?) {
            currentMarkers = markers
        }

        @JvmStatic
        fun getMarkers(): Array<String?>? {
            return currentMarkers
        }

        // 按索引解密字符串并缓存; an entry never filled gives empty text
        private fun decryptString(key: Int, length: Int): String {
            // Maps a key to a slot. 0x1BE0 is 7136 and its low five bits are zero, so keys 7136 to
            // 7160 give indices 0 to 24; for example, 7149 gives 13.
            val index = (key xor 0x1BE0) and 0xFFFF
            if (decryptedStrings[index] == null) {
                // A stored entry that reaches this point must be non-empty, because its first
                // character is read next.
                val chars = (encryptedStrings[index] ?: return "").toCharArray()
                // The low byte of the first character picks the shift. Codes 0 to 254 are listed,
                // so only 255 falls to the default of 100.
                val shift = when (chars[0].code and 0xFF) {
                    0 -> 21; 1 -> 128; 2 -> 209; 3 -> 140; 4 -> 238; 5 -> 104; 6 -> 224; 7 -> 255
                    8 -> 177; 9 -> 112; 10 -> 84; 11 -> 246; 12 -> 116; 13 -> 105; 14 -> 148; 15 -> 141
                    16 -> 218; 17 -> 213; 18 -> 11; 19 -> 36; 20 -> 125; 21 -> 96; 22 -> 248; 23 -> 206
                    24 -> 160; 25 -> 219; 26 -> 6; 27 -> 15; 28 -> 129; 29 -> 194; 30 -> 10; 31 -> 243
                    32 -> 74; 33 -> 201; 34 -> 95; 35 -> 180; 36 -> 51; 37 -> 192; 38 -> 45; 39 -> 146
                    40 -> 188; 41 -> 134; 42 -> 16; 43 -> 149; 44 -> 241; 45 -> 164; 46 -> 186; 47 -> 165
                    48 -> 32; 49 -> 55; 50 -> 69; 51 -> 254; 52 -> 107; 53 -> 210; 54 -> 22; 55 -> 152
                    56 -> 110; 57 -> 117; 58 -> 75; 59 -> 73; 60 -> 233; 61 -> 92; 62 -> 184; 63 -> 171
                    64 -> 17; 65 -> 214; 66 -> 111; 67 -> 228; 68 -> 170; 69 -> 101; 70 -> 87; 71 -> 54
                    72 -> 142; 73 -> 151; 74 -> 118; 75 -> 176; 76 -> 27; 77 -> 175; 78 -> 202; 79 -> 38
                    80 -> 62; 81 -> 64; 82 -> 59; 83 -> 121; 84 -> 240; 85 -> 94; 86 -> 19; 87 -> 34
                    88 -> 113; 89 -> 133; 90 -> 115; 91 -> 200; 92 -> 108; 93 -> 179; 94 -> 196; 95 -> 50
                    96 -> 103; 97 -> 208; 98 -> 199; 99 -> 163; 100 -> 25; 101 -> 60; 102 -> 139; 103 -> 230
                    104 -> 239; 105 -> 23; 106 -> 244; 107 -> 78; 108 -> 242; 109 -> 48; 110 -> 56; 111 -> 39
                    112 -> 79; 113 -> 172; 114 -> 191; 115 -> 76; 116 -> 185; 117 -> 49; 118 -> 169; 119 -> 143
                    120 -> 81; 121 -> 33; 122 -> 178; 123 -> 42; 124 -> 12; 125 -> 174; 126 -> 2; 127 -> 158
                    128 -> 204; 129 -> 71; 130 -> 247; 131 -> 93; 132 -> 132; 133 -> 31; 134 -> 1; 135 -> 7
                    136 -> 99; 137 -> 43; 138 -> 40; 139 -> 166; 140 -> 203; 141 -> 215; 142 -> 198; 143 -> 237
                    144 -> 70; 145 -> 119; 146 -> 173; 147 -> 13; 148 -> 52; 149 -> 8; 150 -> 57; 151 -> 211
                    152 -> 217; 153 -> 41; 154 -> 182; 155 -> 9; 156 -> 91; 157 -> 144; 158 -> 145; 159 -> 235
                    160 -> 150; 161 -> 162; 162 -> 88; 163 -> 130; 164 -> 68; 165 -> 220; 166 -> 252; 167 -> 120
                    168 -> 89; 169 -> 58; 170 -> 187; 171 -> 193; 172 -> 126; 173 -> 253; 174 -> 222; 175 -> 65
                    176 -> 18; 177 -> 168; 178 -> 223; 179 -> 26; 180 -> 229; 181 -> 20; 182 -> 80; 183 -> 97
                    184 -> 226; 185 -> 183; 186 -> 225; 187 -> 0; 188 -> 137; 189 -> 30; 190 -> 47; 191 -> 102
                    192 -> 72; 193 -> 231; 194 -> 195; 195 -> 207; 196 -> 249; 197 -> 251; 198 -> 14; 199 -> 109
                    200 -> 250; 201 -> 227; 202 -> 212; 203 -> 86; 204 -> 154; 205 -> 77; 206 -> 127; 207 -> 67
                    208 -> 157; 209 -> 153; 210 -> 122; 211 -> 61; 212 -> 189; 213 -> 232; 214 -> 4; 215 -> 167
                    216 -> 35; 217 -> 136; 218 -> 190; 219 -> 44; 220 -> 46; 221 -> 221; 222 -> 138; 223 -> 114
                    224 -> 216; 225 -> 29; 226 -> 53; 227 -> 3; 228 -> 83; 229 -> 28; 230 -> 135; 231 -> 205
                    232 -> 236; 233 -> 106; 234 -> 24; 235 -> 155; 236 -> 131; 237 -> 197; 238 -> 156; 239 -> 5
                    240 -> 159; 241 -> 124; 242 -> 63; 243 -> 90; 244 -> 181; 245 -> 123; 246 -> 234; 247 -> 161
                    248 -> 82; 249 -> 147; 250 -> 245; 251 -> 85; 252 -> 37; 253 -> 98; 254 -> 66
                    else -> 100
                }
                // The even-position key is the low byte of length minus the shift, wrapped into
                // 0..255. For length 12696 (0x3198) the low byte is 152.
                var evenKey = (length and 0xFF) - shift
                if (evenKey < 0) evenKey += 256
                // The odd-position key uses bits 8 to 15. A negative length is masked first, so
                // -32631 becomes 0x8089, which gives 128 here and 137 as the low byte.
                var oddKey = ((length and 0xFFFF) ushr 8) - shift
                if (oddKey < 0) oddKey += 256

                // Even and odd positions run two independent key chains, so each decoded character
                // depends on every earlier character of the same parity. Decoding must therefore
                // start at index 0 and go in order, and the first character is decoded as well.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by three and mixes in the character just
                        // decoded, masked back to a byte, so the key stays in 0..255 even for
                        // characters above 255.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xFF
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xFF
                    }
                }

                // Interned and cached, so later calls with the same key skip decoding and return
                // the same String instance.
                decryptedStrings[index] = String(chars).intern()
            }
            // Non-null here: either the cache was already filled or the slot was just written
            // above.
            return decryptedStrings[index]!!
        }

        // 解码字符串表; an empty blob fills no entry
        init {
            // Holds up to 25 parts, matching the cache size; count is the next free slot.
            val strings = arrayOfNulls<String>(25)
            var count = 0
            // Gives currentMarkers a five-slot array at class load, before any constructor or
            // hashCode call can read it.
            setMarkers(arrayOfNulls<String>(5))
            var blob = ""
            var blobLength = blob.length
            // The first part is 14 characters long and uses key 14. Each later part's length is
            // read from the character that follows the previous part.
            var partLength = 14
            // Starts at -1 because the loop pre-increments, so the first part begins at 0 and
            // later increments step over the length character. For example, the first part covers
            // 0..13, position lands on 14, blob[14] gives the next length, and the next part
            // starts at 15.
            var position = -1
            var blobKey = 14
            var lastBlob = false

            while (blob.isNotEmpty()) {
                position++
                val chars = blob.substring(position, position + partLength).toCharArray()
                var j = 0
                do {
                    // Seven-step mask cycle indexed by position within the part; it is combined
                    // with blobKey before the xor.
                    val mask = when (j % 7) {
                        0 -> 102; 1 -> 81; 2 -> 35; 3 -> 49; 4 -> 22; 5 -> 92; else -> 82
                    }
                    // The mask comes from the part's own index j, so every part restarts the cycle
                    // at its first character.
                    chars[j] = (chars[j].code xor (blobKey xor mask)).toChar()
                    j++
                } while (j < chars.size)

                // Parts become table entries in reading order, so the first part read lands at
                // index 0.
                strings[count++] = String(chars).intern()
                position += partLength
                // More characters remain in this blob, so the character at position holds the next
                // part's length.
                if (position < blobLength) {
                    partLength = blob[position].code
                    continue
                }
                // The second blob is finished, so the loop ends here.
                if (lastBlob) break

                // Switches to the second blob with part length 40 and key 38. lastBlob makes the
                // next end of blob leave the loop, so at most two blobs are read.
                blob = ""
                blobLength = blob.length
                partLength = 40
                position = -1
                blobKey = 38
                lastBlob = true
            }

            // decryptString relies on both tables being set here, because reading a lateinit
            // property before assignment throws.
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls<String>(25)
        }
    }
}

/*
 * Renders a method signature for a call: it finds the single PsiMethod the transformer exposes,
 * builds it with MethodSignatureBuilder against the ClassContext, and adds the builder's imported
 * class names to collectedNames, which grows across render calls. An argument check runs before
 * building only when validateParameters is true and MethodSignatureBuilder.isEnabled is false; it
 * throws a RuntimeException at the first mismatch, so nothing is built. The label, the kind, every
 * error message and every expected type text come from decryptString. decryptString reads a
 * companion string table that the companion init block fills, and caches each decoded entry by
 * slot.
 */
package app.core.plugin.solution.generator.methodsig

import com.intellij.psi.PsiMethod
import com.intellij.psi.PsiType
import app.core.plugin.solution.node.ClassContext
import app.core.plugin.solution.node.TypeKind
import app.methodsig.MethodSignatureBuilder
import solution.template.Config
import solution.template.Transformer

/**
 * Instances keep state between calls: collectedNames only gains entries here, and nothing in this
 * class clears it, so a reused instance returns the union of imports from every signature rendered
 * so far.
 */
class ActionContext(config: Config) : Transformer(config) {
    
    /**
     * Label of this transformer
     */
    override val label: String
        get() = decryptString(18097, 28793)
    
    // When true, rendering validates the method parameters first
    private var validateParameters = false
    
    // Collects the imported class names of every rendered signature
    val collectedNames: MutableSet<String> = mutableSetOf()


    /**
     * Renders the method signature for the given method call
     */
    override fun render(
        properties: Map<String, Any>,
        classContext: ClassContext,
        withBody: Boolean
    ): String {
        // isEnabled is read once per render; validation needs it to be false as well as
        // validateParameters to be true.
        val isEnabled = MethodSignatureBuilder.isEnabled
        
        // Validate parameters if requested and not enabled
        if (!isEnabled && validateParameters) {
            // Any failure here throws, so the method lookup, the builder and collectedNames are
            // left untouched for this call.
            checkParameters(classContext)
        }
        
        // Find the method to generate signature for
        val targetMethod = findMethod(PsiMethod::class)
            ?: throw RuntimeException(decryptString(18081, -2950))
        
        // Build method signature
        val builder = MethodSignatureBuilder(targetMethod)
        // The context is attached before the import list is read and the signature is built; both
        // later calls run on this same builder, so keep them after attach.
        classContext.attach(builder)
        
        // Collect imported classes
        collectedNames.addAll(builder.getImportedClasses())
        
        // properties and withBody are passed through unchanged, and the builder's string is
        // returned as is, with nothing added or trimmed here.
        return builder.buildSignature(properties as MutableMap<String, Any>, classContext, withBody)
    }
    
    /**
     * Validates method parameters match the call arguments
     */
    private fun checkParameters(classContext: ClassContext) {
        // Read again here only for the LIST_LIST_INTEGER case below, where a true value stops the
        // loop early.
        val isEnabled = MethodSignatureBuilder.isEnabled
        // Exactly one method is accepted: an empty result throws at the next check and two or more
        // throw at the one after.
        val methods = findMethods(PsiMethod::class)
        
        if (methods.isEmpty()) {
            throw RuntimeException(decryptString(18080, -8243))
        }
        
        if (methods.size > 1) {
            throw RuntimeException(decryptString(18082, 27144))
        }
        
        val method = methods.first()
        val parameters = method.parameterList.parameters
        // After the count check below passes, every index i used in the loop is valid for both the
        // arguments and the parameters.
        val argumentCount = classContext.call.getArguments().size
        
        // Check argument count matches
        if (argumentCount != parameters.size) {
            throw RuntimeException(decryptString(18101, 19172))
        }
        
        // Validate type compatibility for each parameter
        for (i in parameters.indices) {
            // Each argument's type name must map to a TypeKind; an unknown name throws with that
            // name appended to the message.
            val typeName = classContext.call.getArguments()[i].getTypeName()
            val dataType = TypeKind.fromName(typeName)
                ?: throw RuntimeException(decryptString(18083, 22234) + typeName)
            
            val parameterType = parameters[i].type
            
            // Each listed kind supplies the exact type text its parameter must print as; kinds
            // that reach else are accepted without any check, and the first failing index throws.
            when (dataType) {
                TypeKind.INTEGER -> checkType(i, parameterType, decryptString(18110, 27866))
                TypeKind.STRING -> checkType(i, parameterType, decryptString(18086, 27057))
                TypeKind.DOUBLE -> checkType(i, parameterType, decryptString(18063, -30053))
                TypeKind.CHARACTER -> checkType(i, parameterType, decryptString(18105, -29554))
                TypeKind.TREE_NODE -> checkType(i, parameterType, decryptString(18089, 27363))
                TypeKind.LIST_NODE -> checkType(i, parameterType, decryptString(18095, 23881))
                TypeKind.NODE -> checkType(i, parameterType, decryptString(18085, -3298))
                TypeKind.STRING_ARRAY -> checkType(i, parameterType, decryptString(18099, 17215))
                TypeKind.INTEGER_ARRAY -> checkType(i, parameterType, decryptString(18103, -17671))
                TypeKind.CHARACTER_ARRAY -> checkType(i, parameterType, decryptString(18092, 10842))
                TypeKind.DOUBLE_ARRAY -> checkType(i, parameterType, decryptString(18109, 6955))
                TypeKind.LIST_NODE_ARRAY -> checkType(i, parameterType, decryptString(18090, -15699))
                TypeKind.INTEGER_ARRAY_ARRAY -> checkType(i, parameterType, decryptString(18104, 22445))
                TypeKind.STRING_ARRAY_ARRAY -> checkType(i, parameterType, decryptString(18102, 3514))
                TypeKind.CHARACTER_ARRAY_ARRAY -> checkType(i, parameterType, decryptString(18108, 10778))
                TypeKind.LIST_STRING -> checkType(i, parameterType, decryptString(18084, -21606))
                TypeKind.LIST_INTEGER -> checkType(i, parameterType, decryptString(18106, 27395))
                TypeKind.LIST_BOOLEAN -> checkType(i, parameterType, decryptString(18087, 19674))
                // This kind is rejected outright, whatever the parameter's declared type is.
                TypeKind.LIST_NESTED_INTEGER -> throw RuntimeException(decryptString(18096, -19376))
                TypeKind.LIST_LIST_STRING -> checkType(i, parameterType, decryptString(18094, -26352))
                TypeKind.LIST_LIST_INTEGER -> {
                    checkType(i, parameterType, decryptString(18111, 6050))
                    // Because this break sits inside the for loop, it leaves the whole loop, so
                    // when isEnabled is true the parameters after this one go unchecked.
                    if (isEnabled)
                        break
                }
                else -> {}
            }
        }
    }
    
    /**
     * Checks if the parameter type matches the expected type
     */
    private fun checkType(index: Int, actualType: PsiType, expectedType: String) {
        // The comparison is plain string equality on PsiType.toString(), not assignability, so a
        // subtype or different spelling fails; for a mismatch at index 2 the message ends with
        // "2".
        if (actualType.toString() != expectedType) {
            throw RuntimeException(decryptString(18093, 26691) + index)
        }
    }
    
    /**
     * Returns the kind identifier
     */
    override fun getKind(): String {
        // The kind text comes from the same decoded table as the label.
        return decryptString(18088, -2308)
    }
    companion object {
            /**
             * Starts empty and is replaced only by the init block below; until then every lookup
             * misses.
             */
            private var stringTable = arrayOfNulls<String>(0)
    /**
     * One cache slot per table entry; the 33 matches the array size the init block fills.
     */
    private var stringCache = arrayOfNulls<String>(33)

    // Decodes the string at the given obfuscated index once and caches it
    private fun decryptString(index: Int, key: Int): String {
        // The slot is the index xored with 18095 and cut to 16 bits; for example 18063 gives 32
        // and 18111 gives 16, and every index used above lands in 0..32, which stringCache must
        // hold.
        val idx = (index xor 18095) and 0xFFFF
        // Each slot is decoded at most once; later calls return the cached string.
        if (stringCache[idx] == null) {
            // A slot the table lacks returns an empty string at once and is not cached, so the
            // next call tries again.
            val encrypted = stringTable.getOrNull(idx)?.toCharArray() ?: return ""
            // The low byte of the entry's first character selects a seed from this fixed table;
            // byte 255 takes the else branch.
            val seed = when (encrypted[0].code and 0xFF) {
                0 -> 187
                1 -> 69
                2 -> 71
                3 -> 155
                4 -> 110
                5 -> 37
                6 -> 98
                7 -> 141
                8 -> 221
                9 -> 184
                10 -> 215
                11 -> 175
                12 -> 237
                13 -> 92
                14 -> 53
                15 -> 81
                16 -> 102
                17 -> 219
                18 -> 41
                19 -> 106
                20 -> 49
                21 -> 34
                22 -> 84
                23 -> 239
                24 -> 240
                25 -> 52
                26 -> 255
                27 -> 35
                28 -> 133
                29 -> 95
                30 -> 178
                31 -> 4
                32 -> 61
                33 -> 44
                34 -> 14
                35 -> 58
                36 -> 38
                37 -> 210
                38 -> 51
                39 -> 220
                40 -> 199
                41 -> 85
                42 -> 79
                43 -> 116
                44 -> 160
                45 -> 170
                46 -> 163
                47 -> 0
                48 -> 103
                49 -> 97
                50 -> 27
                51 -> 96
                52 -> 229
                53 -> 147
                54 -> 217
                55 -> 21
                56 -> 152
                57 -> 142
                58 -> 87
                59 -> 216
                60 -> 171
                61 -> 200
                62 -> 254
                63 -> 157
                64 -> 227
                65 -> 22
                66 -> 140
                67 -> 168
                68 -> 177
                69 -> 191
                70 -> 194
                71 -> 62
                72 -> 16
                73 -> 122
                74 -> 159
                75 -> 45
                76 -> 250
                77 -> 234
                78 -> 104
                79 -> 39
                80 -> 80
                81 -> 233
                82 -> 1
                83 -> 109
                84 -> 99
                85 -> 214
                86 -> 60
                87 -> 235
                88 -> 203
                89 -> 153
                90 -> 161
                91 -> 20
                92 -> 23
                93 -> 136
                94 -> 248
                95 -> 189
                96 -> 78
                97 -> 68
                98 -> 88
                99 -> 130
                100 -> 222
                101 -> 143
                102 -> 67
                103 -> 127
                104 -> 90
                105 -> 192
                106 -> 64
                107 -> 65
                108 -> 166
                109 -> 206
                110 -> 225
                111 -> 236
                112 -> 246
                113 -> 135
                114 -> 198
                115 -> 12
                116 -> 179
                117 -> 107
                118 -> 63
                119 -> 123
                120 -> 151
                121 -> 11
                122 -> 100
                123 -> 15
                124 -> 108
                125 -> 117
                126 -> 113
                127 -> 89
                128 -> 28
                129 -> 137
                130 -> 148
                131 -> 36
                132 -> 5
                133 -> 86
                134 -> 119
                135 -> 114
                136 -> 201
                137 -> 115
                138 -> 77
                139 -> 146
                140 -> 83
                141 -> 213
                142 -> 154
                143 -> 176
                144 -> 207
                145 -> 231
                146 -> 224
                147 -> 91
                148 -> 3
                149 -> 105
                150 -> 132
                151 -> 150
                152 -> 202
                153 -> 125
                154 -> 247
                155 -> 74
                156 -> 249
                157 -> 18
                158 -> 185
                159 -> 26
                160 -> 57
                161 -> 118
                162 -> 211
                163 -> 29
                164 -> 72
                165 -> 93
                166 -> 2
                167 -> 73
                168 -> 30
                169 -> 112
                170 -> 40
                171 -> 7
                172 -> 181
                173 -> 165
                174 -> 245
                175 -> 75
                176 -> 173
                177 -> 124
                178 -> 204
                179 -> 162
                180 -> 10
                181 -> 9
                182 -> 241
                183 -> 121
                184 -> 223
                185 -> 209
                186 -> 226
                187 -> 6
                188 -> 46
                189 -> 183
                190 -> 126
                191 -> 138
                192 -> 232
                193 -> 19
                194 -> 196
                195 -> 174
                196 -> 244
                197 -> 208
                198 -> 82
                199 -> 251
                200 -> 66
                201 -> 195
                202 -> 54
                203 -> 156
                204 -> 253
                205 -> 70
                206 -> 48
                207 -> 182
                208 -> 47
                209 -> 131
                210 -> 218
                211 -> 188
                212 -> 242
                213 -> 50
                214 -> 186
                215 -> 24
                216 -> 149
                217 -> 193
                218 -> 17
                219 -> 139
                220 -> 120
                221 -> 13
                222 -> 94
                223 -> 164
                224 -> 212
                225 -> 197
                226 -> 32
                227 -> 169
                228 -> 8
                229 -> 59
                230 -> 167
                231 -> 76
                232 -> 42
                233 -> 252
                234 -> 205
                235 -> 31
                236 -> 158
                237 -> 243
                238 -> 230
                239 -> 180
                240 -> 238
                241 -> 33
                242 -> 128
                243 -> 25
                244 -> 144
                245 -> 129
                246 -> 101
                247 -> 43
                248 -> 145
                249 -> 55
                250 -> 172
                251 -> 56
                252 -> 228
                253 -> 134
                254 -> 111
                else -> 190
            }
            // Both seeds come from the key masked to 16 bits, so a negative key such as -2950
            // counts only as 0xF47A; each byte minus the seed is wrapped into 0..255, for example
            // low byte 121 with seed 100 gives 21.
            var seedLo = (key and 0xFF) - seed
            if (seedLo < 0) seedLo += 256
            var seedHi = ((key and 0xFFFF) ushr 8) - seed
            if (seedHi < 0) seedHi += 256
            // Even positions are xored with the low stream and odd positions with the high one,
            // and each stream changes after every character it handles.
            for (i in encrypted.indices) {
                if (i % 2 == 0) {
                    encrypted[i] = (encrypted[i].code xor seedLo).toChar()
                    // Infix xor and and share precedence and group left to right: the 8-bit seed
                    // is rotated right by 3, xored with the character just decoded, then masked to
                    // 8 bits, so each step depends on the output before it.
                    seedLo = ((seedLo ushr 3) or (seedLo shl 5)) xor encrypted[i].code and 0xFF
                } else {
                    encrypted[i] = (encrypted[i].code xor seedHi).toChar()
                    seedHi = ((seedHi ushr 3) or (seedHi shl 5)) xor encrypted[i].code and 0xFF
                }
            }
            // The interned result is stored so repeated lookups of the same slot return the same
            // String object.
            stringCache[idx] = String(encrypted).intern()
        }
        // The slot is non-null here because it was either cached earlier or filled just above; the
        // only path that stores nothing returns early.
        return stringCache[idx]!!
    }

// Builds the string table from length-prefixed, XOR-masked chunks
init {
        // Decoded chunks fill this array in order; it is published as stringTable only when the
        // final chunk is reached.
        val array = arrayOfNulls<String>(33)
        var count = 0
        var data = ""
        var dataLength = "".length
        var chunkLength = 16
        var position = -1
        // Data is read as chunks of chunkLength characters; after each chunk, the character at the
        // next position gives the next chunk's length.
        outer@ while (dataLength > 0) {
            // The first chunk of each outer pass uses key 126; chunks read inside the inner loop
            // use 31.
            var key = 126
            position++
            var chunk = data.substring(position, position + chunkLength)
            var mode = -1
            while (true) {
                val chars = chunk.toCharArray()
                var pos = 0
                do {
                    // The mask repeats every 7 positions, and each character is xored with key xor
                    // mask.
                    val mask = when (pos % 7) {
                        0 -> 118
                        1 -> 44
                        2 -> 109
                        3 -> 101
                        4 -> 42
                        5 -> 14
                        else -> 22
                    }
                    chars[pos] = (chars[pos].code xor (key xor mask)).toChar()
                    pos++
                } while (pos < chars.size)
                val decoded = String(chars).intern()
                // mode is -1 only for the first chunk of an outer pass and 0 afterwards; it
                // decides whether reaching the end publishes the table or moves to the next data
                // segment.
                when (mode) {
                    0 -> {
                        array[count++] = decoded
                        position += chunkLength
                        if (position >= dataLength) {
                            stringTable = array
                            // The cache is reset together with the table, so no entry decoded from
                            // an older table survives.
                            stringCache = arrayOfNulls(33)
                            break@outer
                        }
                        // position now points at the length character; the increment at the bottom
                        // of the loop steps past it before the next substring.
                        chunkLength = data[position].code
                    }
                    else -> {
                        array[count++] = decoded
                        position += chunkLength
                        // With data left, control restarts the outer loop, which resets the key to
                        // 126 and mode to -1 for the next chunk.
                        if (position < dataLength) {
                            chunkLength = data[position].code
                            continue@outer
                        }
                        // These resets start another segment from position -1 with a first chunk
                        // length of 17.
                        data = ""
                        dataLength = "".length
                        chunkLength = 17
                        position = -1
                    }
                }
                // Switching to key 31 and mode 0 makes every later chunk in this pass take the
                // storing branch above.
                key = 31
                position++
                chunk = data.substring(position, position + chunkLength)
                mode = 0
            }
        }
    }
    }
}

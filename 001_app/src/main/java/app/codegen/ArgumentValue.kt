package app.codegen

import com.google.gson.JsonElement

/** One argument's JSON value, read as a number, a text or an array. */
class ArgumentValue(private val value: JsonElement) {
    fun number() = Value(value)

    fun text() = Value(value)

    fun array() = Value(value)

    class Value(private val json: JsonElement) {
        fun asInt() = json.asInt

        fun asDouble() = json.asDouble

        fun asString(): String = json.asString

        fun elements(): Iterable<*> = json.asJsonArray
    }
}

package app.visitor

import com.google.gson.JsonElement

/** One argument's JSON value, read as a number, a text or a list. */
class ConfigHolder(private val value: JsonElement) {
    fun number() = Value(value)

    fun text() = Value(value)

    fun list() = Value(value)

    class Value(private val json: JsonElement) {
        fun intValue() = json.asInt

        fun doubleValue() = json.asDouble

        fun value(): String = json.asString

        fun items(): Iterable<JsonElement> = json.asJsonArray
    }

    companion object {
        // Non-null: the builder keeps its enabled state.
        fun flags(): Any? = this
    }
}

/*
 * Turns gson values into Java source literals, as function objects: arrays recurse, JSON null
 * becomes null, and scalars depend on two flags. The objects below differ only in those flags, and
 * none sets both.
 */
package app.methodsig

import com.google.gson.JsonElement
import com.intellij.psi.PsiParameter

/** Java literal of one list item: arrays as {…}, characters in single quotes, doubles with a fraction. */
abstract class JavaLiteral(private val char: Boolean = false, private val double: Boolean = false) : (JsonElement) -> CharSequence {
    override fun invoke(e: JsonElement): CharSequence = when {
        // Nested arrays recurse with the same flags: [[1,2],[3]] gives {{1, 2}, {3}}.
        e.isJsonArray -> e.asJsonArray.joinToString(", ", "{", "}") { invoke(it) }
        e.isJsonNull -> "null"
        // asString drops the JSON quotes, so "a" gives 'a'.
        char -> "'" + e.asString + "'"
        // 3 becomes 3.0; otherwise toString keeps the JSON form, quotes included.
        double -> e.asDouble.toString()
        else -> e.toString()
    }
}

object ValueListFormatter : JavaLiteral()
object IndexedListFormatter : JavaLiteral()
object MappedListFormatter : JavaLiteral(double = true)
object PlainListFormatter : JavaLiteral(char = true)
object ImportedListFormatter : JavaLiteral()
object ImportedPlainListFormatter : JavaLiteral()
object ImportedNameListFormatter : JavaLiteral()
object TaggedListFormatter : JavaLiteral()
object ObjectListFormatter : JavaLiteral()
object CollectionArgFormatter : JavaLiteral()
object TrimmedListFormatter : JavaLiteral()
object TrimmedNameListFormatter : JavaLiteral()
object IndexedTrimmedListFormatter : JavaLiteral(char = true)
object ImportedTrimmedListFormatter : JavaLiteral()

/** A parameter as the call passes it: its name. */
object ParameterNameFormatter : (PsiParameter) -> CharSequence {
    override fun invoke(p: PsiParameter): CharSequence = p.name
}

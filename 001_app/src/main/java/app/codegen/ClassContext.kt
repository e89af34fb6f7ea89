/*
 * Describes one test-case call for code generation. signature() wraps the return type name.
 * attach() walks the arguments in order, maps each type name to a TypeKind and calls the matching
 * ArgumentWriter method with the index and the JSON value wrapped in ArgumentValue. A type name
 * outside the nineteen kinds handled, or not a TypeKind at all, throws a RuntimeException after
 * the earlier arguments have already been written.
 */
package app.codegen

import app.core.plugin.solution.node.ClassContext.Type
import app.core.plugin.solution.node.TypeKind
import app.model.Argument

/** One test case's call of a Kotlin solution: its typed arguments and the type name of what it returns. */
class ClassContext(private val arguments: List<Argument>, private val returnType: String) {
    /**
     * Uses the node package's Type, so the return type name is read back through typeName().
     */
    fun signature() = Signature(Type(returnType))

    /** Hands each argument, with its index and value, to the writer's method for its kind. */
    fun attach(writer: ArgumentWriter) = arguments.forEachIndexed { i, argument ->
        val value = ArgumentValue(argument.value)
        // fromName matches the exact type name, so "integer[]" gives INTEGER_ARRAY and
        // writeIntArrayParameter, while "Integer" falls to the else branch.
        when (TypeKind.fromName(argument.typeName)) {
            TypeKind.INTEGER -> writer.writeIntParameter(i, value)
            TypeKind.STRING -> writer.writeStringParameter(i, value)
            TypeKind.DOUBLE -> writer.writeDoubleParameter(i, value)
            TypeKind.CHARACTER -> writer.writeCharParameter(i, value)
            TypeKind.INTEGER_ARRAY -> writer.writeIntArrayParameter(i, value)
            TypeKind.BOOLEAN_ARRAY -> writer.writeBooleanArrayParameter(i, value)
            TypeKind.STRING_ARRAY -> writer.writeStringArrayParameter(i, value)
            TypeKind.DOUBLE_ARRAY -> writer.writeDoubleArrayParameter(i, value)
            TypeKind.LIST_INTEGER -> writer.writeIntListParameter(i, value)
            TypeKind.LIST_DOUBLE -> writer.writeDoubleListParameter(i, value)
            TypeKind.LIST_BOOLEAN -> writer.writeBooleanListParameter(i, value)
            TypeKind.LIST_STRING -> writer.writeStringListParameter(i, value)
            TypeKind.LIST_LONG -> writer.writeLongListParameter(i, value)
            // Two-level kinds go to the matrix methods. CHARACTER_ARRAY, the node kinds and
            // list<TreeNode> have no branch here and throw.
            TypeKind.INTEGER_ARRAY_ARRAY -> writer.writeIntMatrixParameter(i, value)
            TypeKind.LIST_LIST_INTEGER -> writer.writeIntListMatrixParameter(i, value)
            TypeKind.LIST_LIST_LONG -> writer.writeLongListMatrixParameter(i, value)
            TypeKind.CHARACTER_ARRAY_ARRAY -> writer.writeCharMatrixParameter(i, value)
            TypeKind.STRING_ARRAY_ARRAY -> writer.writeStringMatrixParameter(i, value)
            TypeKind.LIST_LIST_STRING -> writer.writeStringListMatrixParameter(i, value)
            else -> throw RuntimeException("unsupported argument type: " + argument.typeName)
        }
    }

    class Signature(private val returnType: Type) {
        fun returnType() = returnType
    }
}

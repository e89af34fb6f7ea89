/*
 * Describes one test-case call. call holds the arguments, and definition() wraps the return type
 * name. attach() visits the arguments in order, maps each type name through TypeKind to one
 * ArgumentVisitor method, and passes the index and the value wrapped in app.visitor.ConfigHolder.
 * An unknown kind, or one without a branch, throws a RuntimeException after the earlier arguments
 * have been emitted.
 */
package app.core.plugin.solution.node

import app.model.Argument
import app.visitor.ConfigHolder
import app.visitor.ArgumentVisitor

/** One test case's call of the solution: its typed arguments and the type name of what it returns. */
class ClassContext(arguments: List<Argument>, private val returnType: String) {
    val call = Call(arguments)

    fun definition() = Definition(Type(returnType))

    /** Hands each argument, with its index and value, to the builder's method for its kind. */
    fun attach(builder: ArgumentVisitor) = call.getArguments().forEachIndexed { i, argument ->
        val value = ConfigHolder(argument.value)
        // The match is on the exact type name. For example, "TreeNode" gives TREE_NODE and
        // emitTaggedList, while "list<long>" has no branch here and throws.
        when (TypeKind.fromName(argument.typeName)) {
            TypeKind.INTEGER -> builder.emitIntArg(i, value)
            TypeKind.STRING -> builder.emitStringArg(i, value)
            TypeKind.DOUBLE -> builder.emitDoubleArg(i, value)
            TypeKind.CHARACTER -> builder.emitNameArg(i, value)
            TypeKind.INTEGER_ARRAY -> builder.emitValueList(i, value)
            TypeKind.STRING_ARRAY -> builder.emitIndexedList(i, value)
            TypeKind.DOUBLE_ARRAY -> builder.emitMappedList(i, value)
            TypeKind.CHARACTER_ARRAY -> builder.emitPlainList(i, value)
            TypeKind.LIST_INTEGER -> builder.emitImportedList(i, value)
            TypeKind.LIST_STRING -> builder.emitImportedPlainList(i, value)
            TypeKind.LIST_BOOLEAN -> builder.emitImportedNameList(i, value)
            TypeKind.TREE_NODE -> builder.emitTaggedList(i, value)
            TypeKind.LIST_NODE -> builder.emitObjectList(i, value)
            TypeKind.NODE -> builder.emitCollectionArg(i, value)
            TypeKind.LIST_NODE_ARRAY -> builder.emitCollectionArgAlias(i, value)
            TypeKind.INTEGER_ARRAY_ARRAY -> builder.emitTrimmedList(i, value)
            TypeKind.STRING_ARRAY_ARRAY -> builder.emitTrimmedNameList(i, value)
            TypeKind.CHARACTER_ARRAY_ARRAY -> builder.emitIndexedTrimmedList(i, value)
            // Both list-of-list kinds share one visitor method, so the method gets nothing about
            // the element type beyond the value itself.
            TypeKind.LIST_LIST_INTEGER, TypeKind.LIST_LIST_STRING -> builder.emitImportedTrimmedList(i, value)
            else -> throw RuntimeException("unsupported argument type: " + argument.typeName)
        }
    }

    class Call(private val arguments: List<Argument>) {
        fun getArguments(): List<Argument> = arguments
    }

    class Definition(private val output: Type) {
        fun output() = output
    }

    /**
     * Holds a type name exactly as given, with no check against TypeKind.
     */
    class Type(private val name: String) {
        fun typeName() = name
    }
}

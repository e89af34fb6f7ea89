/*
 * Maps the type names used by test cases to kinds. fromName() scans the entries in declaration
 * order and returns the first whose name equals the given one exactly, or null. fromValue() is the
 * same lookup.
 */
package app.core.plugin.solution.node

/** Kind of a test-case value, by its type name (arguments and return values alike). */
enum class TypeKind(private val typeName: String) {
    INTEGER("integer"), STRING("string"), DOUBLE("double"), CHARACTER("character"),
    TREE_NODE("TreeNode"), LIST_NODE("ListNode"), NODE("Node"),
    INTEGER_ARRAY("integer[]"), STRING_ARRAY("string[]"), DOUBLE_ARRAY("double[]"), CHARACTER_ARRAY("character[]"),
    BOOLEAN_ARRAY("boolean[]"), LIST_NODE_ARRAY("ListNode[]"),
    INTEGER_ARRAY_ARRAY("integer[][]"), STRING_ARRAY_ARRAY("string[][]"), CHARACTER_ARRAY_ARRAY("character[][]"),
    LIST_INTEGER("list<integer>"), LIST_STRING("list<string>"), LIST_DOUBLE("list<double>"),
    LIST_BOOLEAN("list<boolean>"), LIST_LONG("list<long>"), LIST_TREE_NODE("list<TreeNode>"),
    LIST_NESTED_INTEGER("list<NestedInteger>"),
    LIST_LIST_INTEGER("list<list<integer>>"), LIST_LIST_STRING("list<list<string>>"), LIST_LIST_LONG("list<list<long>>");

    companion object {
        /**
         * Case matters, so "treenode" or "List<integer>" give null.
         */
        fun fromName(name: String): TypeKind? = entries.firstOrNull { it.typeName == name }

        fun fromValue(value: String): TypeKind? = fromName(value)
    }
}

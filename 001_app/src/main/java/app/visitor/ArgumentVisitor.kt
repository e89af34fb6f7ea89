/*
 * Declares nineteen callbacks that all take the same two parameters and return Unit, so each
 * implementation decides per kind what to emit. The ConfigHolder passed in wraps the argument's
 * JSON value and offers number, text and list views of it.
 */
package app.visitor

/** Visitor of a call's arguments: one method per kind of argument, given the argument's index and value. */
interface ArgumentVisitor {
    /**
     * For scalars, ConfigHolder's number() and text() give a Value whose intValue, doubleValue and
     * value read the JSON as Int, Double or String.
     */
    fun emitIntArg(index: Int, config: ConfigHolder)
    fun emitStringArg(index: Int, config: ConfigHolder)
    fun emitDoubleArg(index: Int, config: ConfigHolder)
    fun emitNameArg(index: Int, config: ConfigHolder)
    /**
     * List kinds can iterate config.list().items(), and gson's asJsonArray throws unless the value
     * is a JSON array.
     */
    fun emitObjectList(index: Int, config: ConfigHolder)
    fun emitPlainList(index: Int, config: ConfigHolder)
    fun emitTaggedList(index: Int, config: ConfigHolder)
    fun emitValueList(index: Int, config: ConfigHolder)
    fun emitIndexedList(index: Int, config: ConfigHolder)
    fun emitMappedList(index: Int, config: ConfigHolder)
    fun emitTrimmedList(index: Int, config: ConfigHolder)
    fun emitTrimmedNameList(index: Int, config: ConfigHolder)
    fun emitIndexedTrimmedList(index: Int, config: ConfigHolder)
    fun emitCollectionArgAlias(index: Int, config: ConfigHolder)
    fun emitCollectionArg(index: Int, config: ConfigHolder)
    fun emitImportedList(index: Int, config: ConfigHolder)
    fun emitImportedPlainList(index: Int, config: ConfigHolder)
    fun emitImportedNameList(index: Int, config: ConfigHolder)
    fun emitImportedTrimmedList(index: Int, config: ConfigHolder)
}

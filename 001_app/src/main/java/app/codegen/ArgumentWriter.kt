/*
 * Lists the callbacks that ClassContext.attach dispatches to, one for each argument kind it
 * handles. Each gets the argument's position in the call and its JSON value wrapped for reading as
 * a number, a text or an array. attach calls them in argument order, starting at index 0, once for
 * each argument.
 */
package app.codegen

/** Writer of a Kotlin call's arguments: one method per kind of argument, given the argument's index and value. */
interface ArgumentWriter {
    fun writeIntParameter(index: Int, config: ArgumentValue)
    fun writeStringParameter(index: Int, config: ArgumentValue)
    fun writeDoubleParameter(index: Int, config: ArgumentValue)
    fun writeCharParameter(index: Int, config: ArgumentValue)
    fun writeIntArrayParameter(index: Int, config: ArgumentValue)
    fun writeBooleanArrayParameter(index: Int, config: ArgumentValue)
    fun writeStringArrayParameter(index: Int, config: ArgumentValue)
    fun writeDoubleArrayParameter(index: Int, config: ArgumentValue)
    fun writeIntListParameter(index: Int, config: ArgumentValue)
    fun writeDoubleListParameter(index: Int, config: ArgumentValue)
    fun writeBooleanListParameter(index: Int, config: ArgumentValue)
    fun writeStringListParameter(index: Int, config: ArgumentValue)
    fun writeLongListParameter(index: Int, config: ArgumentValue)
    /**
     * The matrix methods take the two-level kinds, both arrays of arrays and lists of lists.
     */
    fun writeIntMatrixParameter(index: Int, config: ArgumentValue)
    fun writeIntListMatrixParameter(index: Int, config: ArgumentValue)
    fun writeLongListMatrixParameter(index: Int, config: ArgumentValue)
    fun writeCharMatrixParameter(index: Int, config: ArgumentValue)
    fun writeStringMatrixParameter(index: Int, config: ArgumentValue)
    fun writeStringListMatrixParameter(index: Int, config: ArgumentValue)
}

package app.codegen

/** Writer of a Kotlin call's arguments: one method per kind of argument, given the argument's index and value. */
interface ArgumentWriter {
    fun writeIntParameter(index: Int, config: ConfigHolder)
    fun writeStringParameter(index: Int, config: ConfigHolder)
    fun writeDoubleParameter(index: Int, config: ConfigHolder)
    fun writeCharParameter(index: Int, config: ConfigHolder)
    fun writeIntArrayParameter(index: Int, config: ConfigHolder)
    fun writeBooleanArrayParameter(index: Int, config: ConfigHolder)
    fun writeStringArrayParameter(index: Int, config: ConfigHolder)
    fun writeDoubleArrayParameter(index: Int, config: ConfigHolder)
    fun writeIntListParameter(index: Int, config: ConfigHolder)
    fun writeDoubleListParameter(index: Int, config: ConfigHolder)
    fun writeBooleanListParameter(index: Int, config: ConfigHolder)
    fun writeStringListParameter(index: Int, config: ConfigHolder)
    fun writeLongListParameter(index: Int, config: ConfigHolder)
    fun writeIntMatrixParameter(index: Int, config: ConfigHolder)
    fun writeIntListMatrixParameter(index: Int, config: ConfigHolder)
    fun writeLongListMatrixParameter(index: Int, config: ConfigHolder)
    fun writeCharMatrixParameter(index: Int, config: ConfigHolder)
    fun writeStringMatrixParameter(index: Int, config: ConfigHolder)
    fun writeStringListMatrixParameter(index: Int, config: ConfigHolder)
}

/*
 * Declares a class whose constructor accepts any nullable value and ignores it.
 */
package app.core

class CoreHolder(@Suppress("UNUSED_PARAMETER") marker: Any?)

/*
 * A singleton object whose instance() returns itself; it holds no state.
 */
package app.core.report

object CacheScreen {
    fun instance(): CacheScreen = this
}

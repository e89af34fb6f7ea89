package app.editor.tabs.ranges

/** Whether a component stands as a block or inside a line. */
enum class RangeKind { BLOCK, INLINE }

typealias ComponentKind = RangeKind

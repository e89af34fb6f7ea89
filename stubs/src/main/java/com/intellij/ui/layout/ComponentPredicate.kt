// Stand-in for the UI DSL's predicate over a component's state, telling listeners when it changes.
package com.intellij.ui.layout

abstract class ComponentPredicate : () -> Boolean {
    abstract fun addListener(listener: (Boolean) -> Unit)
}

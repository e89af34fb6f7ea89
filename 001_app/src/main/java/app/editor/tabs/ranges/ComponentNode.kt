package app.editor.tabs.ranges

import com.vladsch.flexmark.util.ast.Node
import com.vladsch.flexmark.util.sequence.BasedSequence

/** One of the plug-in's components inside a description; written with its text. */
class ComponentNode(private val kind: ComponentKind, val text: CharSequence) : Node() {
    fun kind() = kind

    override fun getSegments(): Array<BasedSequence> = EMPTY_SEGMENTS
}

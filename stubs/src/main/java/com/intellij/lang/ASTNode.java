// Stand-in for the IDE's syntax-tree node.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

public interface ASTNode {
    IElementType getElementType();
}

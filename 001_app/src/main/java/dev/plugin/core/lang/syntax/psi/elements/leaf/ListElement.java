/*
 * Thin PSI wrapper over its AST node with no behaviour of its own.
 */
package dev.plugin.core.lang.syntax.psi.elements.leaf;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ListElement extends ASTWrapperPsiElement {
    public ListElement(ASTNode node) {
        super(node);
    }
}

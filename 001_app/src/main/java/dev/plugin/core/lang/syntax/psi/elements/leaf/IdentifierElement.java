/*
 * PSI element for an identifier node; all behaviour comes from ASTWrapperPsiElement over the node.
 */
package dev.plugin.core.lang.syntax.psi.elements.leaf;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class IdentifierElement extends ASTWrapperPsiElement {
    public IdentifierElement(ASTNode node) {
        super(node);
    }
}

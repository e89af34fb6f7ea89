/*
 * PSI wrapper for an operator node, with nothing added to ASTWrapperPsiElement.
 */
package dev.plugin.core.lang.syntax.psi.elements.leaf;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class OperatorElement extends ASTWrapperPsiElement {
    public OperatorElement(ASTNode node) {
        super(node);
    }
}

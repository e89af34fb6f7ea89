/*
 * PSI element for a literal node, relying entirely on ASTWrapperPsiElement.
 */
package dev.plugin.core.lang.syntax.psi.elements.leaf;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class LiteralElement extends ASTWrapperPsiElement {
    public LiteralElement(ASTNode node) {
        super(node);
    }
}

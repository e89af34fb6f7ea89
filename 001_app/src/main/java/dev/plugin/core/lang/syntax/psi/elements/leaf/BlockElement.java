/*
 * Plain PSI wrapper around an AST node that adds nothing to ASTWrapperPsiElement.
 */
package dev.plugin.core.lang.syntax.psi.elements.leaf;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class BlockElement extends ASTWrapperPsiElement {
    public BlockElement(ASTNode node) {
        super(node);
    }
}

/*
 * Wraps its AST node as a PSI element; everything else is inherited from ASTWrapperPsiElement.
 */
package app.core.plugin.lang.psi.impl.element;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ItemPsiElementImpl extends ASTWrapperPsiElement {
    public ItemPsiElementImpl(ASTNode node) {
        super(node);
    }
}

/*
 * A PSI element class that only wraps its AST node; all its behaviour comes from
 * ASTWrapperPsiElement.
 */
package app.core.plugin.lang.psi.impl.element;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class BlockPsiElementImpl extends ASTWrapperPsiElement {
    public BlockPsiElementImpl(ASTNode node) {
        super(node);
    }
}

/*
 * A PSI element class adding nothing to ASTWrapperPsiElement: it just wraps the given AST node.
 */
package app.core.plugin.lang.psi.impl.element;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class CompositePsiElementImpl extends ASTWrapperPsiElement {
    public CompositePsiElementImpl(ASTNode node) {
        super(node);
    }
}

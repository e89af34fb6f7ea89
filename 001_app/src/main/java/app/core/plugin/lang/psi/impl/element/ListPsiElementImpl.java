/*
 * A PSI element class that passes its AST node to ASTWrapperPsiElement and adds nothing more.
 */
package app.core.plugin.lang.psi.impl.element;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ListPsiElementImpl extends ASTWrapperPsiElement {
    public ListPsiElementImpl(ASTNode node) {
        super(node);
    }
}

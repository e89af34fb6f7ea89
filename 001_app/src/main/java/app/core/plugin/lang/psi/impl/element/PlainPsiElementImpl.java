/*
 * Only wraps the given AST node; the element's behaviour is all inherited from
 * ASTWrapperPsiElement.
 */
package app.core.plugin.lang.psi.impl.element;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class PlainPsiElementImpl extends ASTWrapperPsiElement {
    public PlainPsiElementImpl(ASTNode node) {
        super(node);
    }
}

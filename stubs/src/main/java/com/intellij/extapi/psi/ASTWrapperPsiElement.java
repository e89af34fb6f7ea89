// Stand-in for the IDE's PSI element over a syntax-tree node.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.PsiElementBase;

public class ASTWrapperPsiElement extends PsiElementBase {
    public ASTWrapperPsiElement(ASTNode node) {
        super(null, null);
    }
}

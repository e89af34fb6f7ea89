// Stand-in for the IDE's import list of a Java file.
package com.intellij.psi;

import com.intellij.psi.impl.source.PsiElementBase;

public class PsiImportList extends PsiElementBase {
    public PsiImportList(PsiElement parent, String text) {
        super(parent, text);
    }

    public PsiImportStaticStatement[] getImportStaticStatements() {
        return children.toArray(new PsiImportStaticStatement[0]);
    }
}

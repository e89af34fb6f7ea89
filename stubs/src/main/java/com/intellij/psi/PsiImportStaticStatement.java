// Stand-in for the IDE's static import; its target class is the imported name without the member.
package com.intellij.psi;

import com.intellij.psi.impl.source.PsiElementBase;

public class PsiImportStaticStatement extends PsiElementBase {
    private final String targetClass;

    public PsiImportStaticStatement(PsiElement parent, String text, String targetClass) {
        super(parent, text);
        this.targetClass = targetClass;
    }

    public PsiClass resolveTargetClass() {
        return () -> targetClass;
    }
}

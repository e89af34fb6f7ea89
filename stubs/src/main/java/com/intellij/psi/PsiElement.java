// Stand-in for the IDE's PSI element.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface PsiElement {
    Project getProject();

    PsiElement getParent();

    PsiElement[] getChildren();

    String getText();

    default PsiFile getContainingFile() {
        PsiElement e = this;
        while (e != null && !(e instanceof PsiFile)) e = e.getParent();
        return (PsiFile) e;
    }
}

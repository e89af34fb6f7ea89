// Stand-in for the IDE's comment element.
package com.intellij.psi;

public interface PsiComment extends PsiElement {
}

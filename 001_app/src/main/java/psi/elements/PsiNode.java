/*
 * Declares no members, so any PsiElement implementation can satisfy it.
 */
package psi.elements;

import com.intellij.psi.PsiElement;

public interface PsiNode extends PsiElement {
}

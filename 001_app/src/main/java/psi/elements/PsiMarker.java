/*
 * Adds no members to PsiElement and only tags implementing types.
 */
package psi.elements;

import com.intellij.psi.PsiElement;

public interface PsiMarker extends PsiElement {
}

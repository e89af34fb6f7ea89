/*
 * Marker PSI element type with no members of its own.
 */
package z.c.p.lang.psi.impl;

import com.intellij.psi.PsiElement;

public interface ReferenceElement extends PsiElement {

}

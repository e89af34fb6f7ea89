/*
 * Marker PSI type with no members; LiteralElement extends it.
 */
package z.c.p.lang.psi;

import com.intellij.psi.PsiElement;

public interface SyntaxElement extends PsiElement {}

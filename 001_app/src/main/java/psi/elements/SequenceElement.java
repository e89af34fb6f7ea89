/*
 * Adds no members to DeclarationElement and only tags implementing types.
 */
package psi.elements;

import z.c.p.lang.psi.DeclarationElement;

public interface SequenceElement extends DeclarationElement {
}

/*
 * Adds no members to NamedElement and only tags implementing types.
 */
package psi.elements;

import z.c.p.lang.psi.NamedElement;

public interface ScopedNode extends NamedElement {
}

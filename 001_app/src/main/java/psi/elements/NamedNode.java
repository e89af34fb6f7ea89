/*
 * Adds no members to SyntaxElement and only tags implementing types.
 */
package psi.elements;

import z.c.p.lang.psi.SyntaxElement;

public interface NamedNode extends SyntaxElement {
}

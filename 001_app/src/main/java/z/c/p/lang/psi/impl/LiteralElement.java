/*
 * Marker subtype of SyntaxElement that adds no members.
 */
package z.c.p.lang.psi.impl;

import z.c.p.lang.psi.SyntaxElement;

public interface LiteralElement extends SyntaxElement {

}

/*
 * Marker subtype of DeclarationElement that adds no members.
 */
package z.c.p.lang.psi.impl;

import z.c.p.lang.psi.DeclarationElement;

public interface ModifierElement extends DeclarationElement {

}

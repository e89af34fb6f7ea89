/*
 * Named PSI type that inherits elementName from NamedElement and adds nothing else.
 */
package z.c.p.lang.psi.impl;

import z.c.p.lang.psi.NamedElement;

public interface TypeElement extends NamedElement {
}

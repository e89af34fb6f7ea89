/*
 * Re-exposes constants from ElementTypes under this interface, so each field is the same
 * IElementType object as its source. Fields written without modifiers are still public static
 * final, as in any interface.
 */
package z.c.p.lang.psi;

import com.intellij.psi.tree.IElementType;

public interface ElementTypes2 {
    /**
     * PsiElementFactory compares node types against these fields with ==, which works because they
     * are the very objects held in ElementTypes.
     */
    IElementType COMPOSITE_ELEMENT = ElementTypes.COMPOSITE_ELEMENT;
    IElementType ITEM_ELEMENT = ElementTypes.ITEM_ELEMENT;
    IElementType LIST_ELEMENT = ElementTypes.LIST_ELEMENT;
    IElementType BLOCK_ELEMENT = ElementTypes.BLOCK_ELEMENT;
    public static final IElementType PLAIN_ELEMENT = ElementTypes.PLAIN_ELEMENT;
    public static final IElementType ELEMENT_TYPE_F = ElementTypes.ELEMENT_TYPE_F;

    public static final IElementType ELEMENT_TYPE_G = ElementTypes.ELEMENT_TYPE_G;

    public static final IElementType ELEMENT_TYPE_H = ElementTypes.ELEMENT_TYPE_H;

    public static final IElementType ELEMENT_TYPE_I = ElementTypes.ELEMENT_TYPE_I;

    public static final IElementType ELEMENT_TYPE_J = ElementTypes.ELEMENT_TYPE_J;

    public static final IElementType ELEMENT_TYPE_K = ElementTypes.ELEMENT_TYPE_K;
    /**
     * Whitespace and comment types, reachable here under merged-type names.
     */
    IElementType FIRST_MERGED_TYPE = ElementTypes.WHITESPACE;
    IElementType SECOND_MERGED_TYPE = ElementTypes.COMMENT;

}

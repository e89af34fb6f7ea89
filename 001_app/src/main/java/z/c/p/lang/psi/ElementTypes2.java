package z.c.p.lang.psi;

import com.intellij.psi.tree.IElementType;

public interface ElementTypes2 {
    IElementType ELEMENT_TYPE_A = ElementTypes.ELEMENT_TYPE_A;
    IElementType ELEMENT_TYPE_B = ElementTypes.ELEMENT_TYPE_B;
    IElementType ELEMENT_TYPE_C = ElementTypes.ELEMENT_TYPE_C;
    IElementType ELEMENT_TYPE_D = ElementTypes.ELEMENT_TYPE_D;
    public static final IElementType ELEMENT_TYPE_E = ElementTypes.ELEMENT_TYPE_E;
    public static final IElementType ELEMENT_TYPE_F = ElementTypes.ELEMENT_TYPE_F;

    public static final IElementType ELEMENT_TYPE_G = ElementTypes.ELEMENT_TYPE_G;

    public static final IElementType ELEMENT_TYPE_H = ElementTypes.ELEMENT_TYPE_H;

    public static final IElementType ELEMENT_TYPE_I = ElementTypes.ELEMENT_TYPE_I;

    public static final IElementType ELEMENT_TYPE_J = ElementTypes.ELEMENT_TYPE_J;

    public static final IElementType ELEMENT_TYPE_K = ElementTypes.ELEMENT_TYPE_K;
    IElementType FIRST_MERGED_TYPE = ElementTypes.WHITESPACE;
    IElementType SECOND_MERGED_TYPE = ElementTypes.COMMENT;

}

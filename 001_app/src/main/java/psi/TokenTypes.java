/*
 * Gives local names to the element types held in ElementTypes, so node types can be compared
 * against one constant set; ElementFactory's createElement matches five of them by identity.
 */
package psi;

import com.intellij.psi.tree.IElementType;

import z.c.p.lang.psi.ElementTypes;

public interface TokenTypes {
    IElementType IDENTIFIER_TYPE = ElementTypes.IDENTIFIER;
    IElementType BLOCK_TYPE = ElementTypes.BLOCK;
    IElementType LIST_TYPE = ElementTypes.LIST;
    IElementType LITERAL_TYPE = ElementTypes.LITERAL;
    IElementType OPERATOR_TYPE = ElementTypes.OPERATOR;
    IElementType KEYWORD_TYPE = ElementTypes.KEYWORD;
    IElementType WHITESPACE_TYPE = ElementTypes.WHITESPACE;
    IElementType COMMENT_TYPE = ElementTypes.COMMENT;
    IElementType ERROR_TYPE = ElementTypes.ERROR;
    IElementType EOF_TYPE = ElementTypes.EOF;
}

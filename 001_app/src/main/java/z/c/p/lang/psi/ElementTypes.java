/*
 * Declares the language's token and composite element types as shared constants. Each constant is
 * created once, when the interface is first initialised, and all of them are bound to the same
 * dependent language instance, so parsers and highlighters compare them by identity.
 */
package z.c.p.lang.psi;

import com.intellij.psi.tree.IElementType;

import app.core.DependentLanguageImpl;

/**
 * Token and element types of the plug-in's language.
 */
public interface ElementTypes {
    IElementType IDENTIFIER = type("IDENTIFIER");
    IElementType BLOCK = type("BLOCK");
    IElementType LIST = type("LIST");
    IElementType LITERAL = type("LITERAL");
    IElementType OPERATOR = type("OPERATOR");
    IElementType KEYWORD = type("KEYWORD");
    IElementType WHITESPACE = type("WHITESPACE");
    IElementType COMMENT = type("COMMENT");
    IElementType ERROR = type("ERROR");
    IElementType EOF = type("EOF");
    IElementType COMPOSITE_ELEMENT = type("COMPOSITE_ELEMENT");
    IElementType ITEM_ELEMENT = type("ITEM_ELEMENT");
    IElementType LIST_ELEMENT = type("LIST_ELEMENT");
    IElementType BLOCK_ELEMENT = type("BLOCK_ELEMENT");
    IElementType PLAIN_ELEMENT = type("PLAIN_ELEMENT");
    IElementType ELEMENT_TYPE_F = type("ELEMENT_TYPE_F");
    IElementType ELEMENT_TYPE_G = type("ELEMENT_TYPE_G");
    IElementType ELEMENT_TYPE_H = type("ELEMENT_TYPE_H");
    IElementType ELEMENT_TYPE_I = type("ELEMENT_TYPE_I");
    IElementType ELEMENT_TYPE_J = type("ELEMENT_TYPE_J");
    IElementType ELEMENT_TYPE_K = type("ELEMENT_TYPE_K");

    /**
     * Every constant goes through this helper, so every type belongs to one language. The platform
     * records each IElementType it constructs, so types must be made once as constants and never
     * per call.
     */
    private static IElementType type(String name) {
        return new IElementType(name, DependentLanguageImpl.INSTANCE);
    }
}

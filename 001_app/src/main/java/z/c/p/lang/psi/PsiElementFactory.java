/*
 * Maps an AST node to a PSI element implementation by its element type, checking one type after
 * another and returning the first match. A value from PsiFlags.state() gates the four specific
 * types and picks which type leads to the plain element. A node that matches nothing ends in an
 * AssertionError whose message is errorPrefix followed by the type.
 */
package z.c.p.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import app.core.plugin.lang.psi.impl.element.BlockPsiElementImpl;
import app.core.plugin.lang.psi.impl.element.CompositePsiElementImpl;
import app.core.plugin.lang.psi.impl.element.ItemPsiElementImpl;
import app.core.plugin.lang.psi.impl.element.ListPsiElementImpl;
import app.core.plugin.lang.psi.impl.element.PlainPsiElementImpl;

/**
 * Factory method pattern for PSI element type to instance creation.
 */
public class PsiElementFactory {
    /**
     * Built once in the static block and used only in the failure message of createElement.
     */
    private static final String errorPrefix;

    static {
        // decodes the error message prefix
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XORed with 48 combined with a position-based mask that repeats every
        // seven characters.
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 10;
                    break;
                case 2:
                    mask = 9;
                    break;
                case 3:
                    mask = 114;
                    break;
                case 4:
                    mask = 62;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 117;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (48 ^ mask));
            index++;
        }
        errorPrefix = new String(chars).intern();
    }

    /**
     * Creates the PSI element for the given node.
     *
     * @param astNode ast node
     * @return the PSI element for the node's type
     */
    public static PsiElement createElement(final ASTNode astNode) {
        // Read once per call so every check below sees the same state.
        String state = PsiFlags.state();
        IElementType elementType = astNode.getElementType();

        if (state != null && elementType == ElementTypes2.COMPOSITE_ELEMENT) {
            return new CompositePsiElementImpl(astNode);
        }

        if (state != null && elementType == ElementTypes2.ITEM_ELEMENT) {
            return new ItemPsiElementImpl(astNode);
        }

        // With a non-null state, a LIST_ELEMENT node fails the first two checks and gets a
        // ListPsiElementImpl here.
        if (state != null && elementType == ElementTypes2.LIST_ELEMENT) {
            return new ListPsiElementImpl(astNode);
        }

        if (state != null && elementType == ElementTypes2.BLOCK_ELEMENT) {
            return new BlockPsiElementImpl(astNode);
        }

        // without a state only the first type is compared, against the plain element
        IElementType plainType = state != null ? ElementTypes2.PLAIN_ELEMENT : ElementTypes2.COMPOSITE_ELEMENT;
        if (elementType == plainType) {
            return new PlainPsiElementImpl(astNode);
        }

        // AssertionError is unchecked, so callers need no throws clause; the type's string form is
        // appended to the prefix.
        throw new AssertionError(errorPrefix + elementType);
    }
}

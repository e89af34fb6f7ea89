/*
 * Maps an AST node to a PSI element by comparing its element type with the TokenTypes constants,
 * producing identifier, block, list, literal or operator wrappers. Which types are accepted
 * depends on whether the static guard array is null. The static initializer sets it, and
 * createElement may replace it after building an operator element while ConfigHolder holds
 * nothing. A ProcessingException from any guarded constructor or setGuard call is rethrown
 * unchanged. Any type not accepted ends in an AssertionError.
 */
package psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import dev.plugin.core.app.config.ConfigHolder;
import app.kinds.ProcessingException;
import dev.plugin.core.lang.syntax.psi.elements.leaf.BlockElement;
import dev.plugin.core.lang.syntax.psi.elements.leaf.IdentifierElement;
import dev.plugin.core.lang.syntax.psi.elements.leaf.ListElement;
import dev.plugin.core.lang.syntax.psi.elements.leaf.LiteralElement;
import dev.plugin.core.lang.syntax.psi.elements.leaf.OperatorElement;

public class ElementFactory {
    /**
     * Shared by all calls and replaceable through the public setGuard; createElement reads only
     * whether it is null, never its contents.
     */
    private static int[] guard;
    
    private static final String unexpectedTypeMessage;
    
    public static PsiElement createElement(final ASTNode node) {
        final int[] psiNodeGuard = getGuard();
        final IElementType elt = node.getElementType();
        // Without a guard only the identifier type is compared, and a match yields an operator element.
        IElementType expected = TokenTypes.IDENTIFIER_TYPE;
        if (psiNodeGuard != null) {
            try {
                if (elt == TokenTypes.IDENTIFIER_TYPE) {
                    return new IdentifierElement(node);
                }
            }
            catch (ProcessingException ex) {
                throw passThrough(ex);
            }
            try {
                if (elt == TokenTypes.BLOCK_TYPE) {
                    return new BlockElement(node);
                }
            }
            catch (ProcessingException ex) {
                throw passThrough(ex);
            }
            try {
                if (elt == TokenTypes.LIST_TYPE) {
                    return new ListElement(node);
                }
            }
            catch (ProcessingException ex) {
                throw passThrough(ex);
            }
            try {
                if (elt == TokenTypes.LITERAL_TYPE) {
                    return new LiteralElement(node);
                }
            }
            catch (ProcessingException ex) {
                throw passThrough(ex);
            }
            // Reached only when none of the four guarded types matched, so only an operator node
            // passes the check below; a KEYWORD node, for example, falls through to the
            // AssertionError.
            expected = TokenTypes.OPERATOR_TYPE;
        }
        if (elt == expected) {
            final OperatorElement operator = new OperatorElement(node);
            // With no configuration held, the guard becomes a new non-null array, so later calls
            // still take the guarded branch.
            if (ConfigHolder.get() == null) {
                try {
                    setGuard(new int[2]);
                }
                catch (ProcessingException ex2) {
                    throw passThrough(ex2);
                }
            }
            return operator;
        }
        // Unaccepted types such as WHITESPACE or EOF end here, with the type appended to the
        // message.
        throw new AssertionError(ElementFactory.unexpectedTypeMessage + elt);
    }
    
    public static void setGuard(final int[] guard) {
        ElementFactory.guard = guard;
    }
    
    public static int[] getGuard() {
        return ElementFactory.guard;
    }
    
    static {
        // Runs at class load, so the first createElement call already sees a non-null guard.
        if (getGuard() == null) {
            setGuard(new int[3]);
        }
        final char[] toCharArray = "".toCharArray();
        int i = 0;
        while (i < toCharArray.length) {
            toCharArray[i] = (char)(toCharArray[i] ^ (66 ^ ((i % 7 == 0) ? 34 : ((i % 7 == 1) ? 65 : ((i % 7 == 2) ? 63 : ((i % 7 == 3) ? 100 : ((i % 7 == 4) ? 22 : ((i % 7 == 5) ? 105 : 16))))))));
            ++i;
        }
        unexpectedTypeMessage = new String(toCharArray).intern();
    }
    
    /**
     * Returns the same exception so each catch block can write throw passThrough(ex).
     */
    private static ProcessingException passThrough(final ProcessingException ex) {
        return ex;
    }
}

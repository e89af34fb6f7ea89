/*
 * Checks what plugin.xml registers for the plug-in's language. The registered helper filters the
 * host's extensions by the language id and returns their implementation class names. The lexers
 * must start cleanly on empty text. Each element factory must build the right element class for
 * each of its types and reject a type it does not own.
 */
package psi

import app.core.DependentLanguageImpl
import app.core.plugin.lang.psi.impl.element.*
import com.intellij.ide.plugins.PluginHost
import com.intellij.lang.ASTNode
import com.intellij.lexer.Lexer
import com.intellij.psi.tree.IElementType
import dev.plugin.core.lang.syntax.psi.elements.leaf.*
import lexer.ParserLexer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import z.c.p.lang.psi.ElementTypes
import z.c.p.lang.psi.ElementTypes2
import java.lang.reflect.InvocationTargetException

class LexersAndFactoriesTest {
    /** What plugin.xml registers under this tag for the plug-in's language, as the host finds it. */
    private fun registered(tag: String) = PluginHost.extensions(tag)
        .filter { it.getAttribute("language") == DependentLanguageImpl.INSTANCE.id }
        .map { it.getAttribute("implementationClass") }

    /**
     * createElement is a static method called by reflection; the InvocationTargetException is
     * unwrapped so that assertThrows sees the factory's own throwable.
     */
    private fun create(factory: String, type: IElementType): Any? = try {
        Class.forName(factory).getMethod("createElement", ASTNode::class.java).invoke(null, ASTNode { type })
    } catch (e: InvocationTargetException) {
        throw e.cause!!
    }

    @Test
    fun registeredLexersAndParserLexerStartOnEmptyTextAndReportItsEnd() {
        // The registered lexers plus ParserLexer(1) must total three.
        val lexers = registered("lang.lexer").map { PluginHost.instantiate(it, null) as Lexer } + ParserLexer(1)
        assertEquals(3, lexers.size)
        for (lexer in lexers) {
            // On empty text there is no token, and both the token end and the buffer end are 0.
            lexer.start("")
            assertNull(lexer.tokenType)
            assertEquals(0, lexer.tokenEnd)
            assertEquals(0, lexer.bufferEnd)
        }
    }

    @Test
    fun registeredFactoriesGiveEachTypeItsOwnElementAndRejectOthers() {
        val expected = mapOf(
            "psi.ElementFactory" to mapOf(
                TokenTypes.IDENTIFIER_TYPE to IdentifierElement::class.java, TokenTypes.BLOCK_TYPE to BlockElement::class.java,
                TokenTypes.LIST_TYPE to ListElement::class.java, TokenTypes.LITERAL_TYPE to LiteralElement::class.java,
                TokenTypes.OPERATOR_TYPE to OperatorElement::class.java),
            "z.c.p.lang.psi.PsiElementFactory" to mapOf(
                ElementTypes2.COMPOSITE_ELEMENT to CompositePsiElementImpl::class.java, ElementTypes2.ITEM_ELEMENT to ItemPsiElementImpl::class.java,
                ElementTypes2.LIST_ELEMENT to ListPsiElementImpl::class.java, ElementTypes2.BLOCK_ELEMENT to BlockPsiElementImpl::class.java,
                ElementTypes2.PLAIN_ELEMENT to PlainPsiElementImpl::class.java))
        // The registration order must match the insertion order of the expected map's keys.
        assertEquals(expected.keys.toList(), registered("lang.elementFactory"))
        for ((factory, types) in expected) {
            for ((type, element) in types) assertEquals(element, create(factory, type)!!.javaClass)
            // ElementTypes.KEYWORD belongs to neither factory, so each one must throw an
            // AssertionError for it.
            assertThrows<AssertionError> { create(factory, ElementTypes.KEYWORD) }
        }
    }
}

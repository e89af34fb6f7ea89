/*
 * Tests the generated rule contexts for rules Zero to Six. The contexts are built by reflection
 * into a chain of nested rules, and dynamic proxies record each listener or visitor call by method
 * name.
 */
package parser.tree

import org.antlr.v4.runtime.ParserRuleContext
import org.antlr.v4.runtime.tree.ParseTreeListener
import org.antlr.v4.runtime.tree.ParseTreeVisitor
import org.antlr.v4.runtime.tree.ParseTreeWalker
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.lang.reflect.Proxy

class RuleContextsTest {
    private val names = listOf("Zero", "One", "Two", "Three", "Four", "Five", "Six")

    /** Rule zero holding rule one, holding rule two, and so on down to rule six. */
    private val contexts = names.runningFold(null as ParserRuleContext?) { parent, name ->
        val ctx = Class.forName("parser.tree.Rule${name}Context").getConstructor(ParserRuleContext::class.java, Int::class.java)
            .newInstance(parent, 0) as ParserRuleContext
        // addChild links the child into its parent, so the walker descends the whole chain from
        // rule zero.
        parent?.addChild(ctx)
        ctx
    }.drop(1).map { it!! }

    /** A T whose every call is recorded by name and answered with that name. */
    private inline fun <reified T> recorder(calls: MutableList<String>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> calls += m.name; m.name } as T

    @Test
    fun walkerCallsEachRulesEnterAndExitInOrderAndSkipsOtherListeners() {
        val calls = mutableListOf<String>()
        // The plug-in listener gets each rule's enter call from Zero down, then the exit calls in
        // reverse; the generic every-rule calls also fire and are filtered out.
        ParseTreeWalker.DEFAULT.walk(recorder<ParseListener>(calls), contexts[0])
        assertEquals(names.map { "enterRule$it" } + names.reversed().map { "exitRule$it" }, calls.filter { "Every" !in it })
        calls.clear()
        // A plain ParseTreeListener gets only the generic calls, seven enters and then seven
        // exits.
        ParseTreeWalker.DEFAULT.walk(recorder<ParseTreeListener>(calls), contexts[0])
        assertEquals(List(7) { "enterEveryRule" } + List(7) { "exitEveryRule" }, calls)
    }

    @Test
    fun acceptCallsTheVisitorsOwnMethodOrVisitChildren() {
        val calls = mutableListOf<String>()
        // Each proxy answers with the method name, so accept's result shows which method ran: the
        // rule's own visit, or visitChildren for a plain visitor.
        assertEquals(names.map { "visitRule$it" }, contexts.map { it.accept(recorder<ParseVisitor<String>>(calls)) })
        assertEquals(List(7) { "visitChildren" }, contexts.map { it.accept(recorder<ParseTreeVisitor<String>>(calls)) })
    }
}

/*
 * Declares one typed visit method per rule context, which that context's accept calls when given a
 * ParseVisitor.
 */
package parser.tree;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public interface ParseVisitor<T> extends ParseTreeVisitor<T> {
	T visitRuleZero(RuleZeroContext ctx);

	T visitRuleOne(RuleOneContext ctx);

	T visitRuleTwo(RuleTwoContext ctx);

	T visitRuleThree(RuleThreeContext ctx);

	T visitRuleFour(RuleFourContext ctx);

	T visitRuleFive(RuleFiveContext ctx);

	T visitRuleSix(RuleSixContext ctx);
}

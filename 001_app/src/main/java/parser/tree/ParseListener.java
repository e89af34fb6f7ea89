/*
 * Declares an enter and an exit callback for each of seven rule context types, RuleZero through
 * RuleSix, which each context's enterRule and exitRule call during a tree walk.
 */
package parser.tree;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface ParseListener extends ParseTreeListener {
	void enterRuleZero(RuleZeroContext ctx);

	void exitRuleZero(RuleZeroContext ctx);

	void enterRuleOne(RuleOneContext ctx);

	void exitRuleOne(RuleOneContext ctx);

	void enterRuleTwo(RuleTwoContext ctx);

	void exitRuleTwo(RuleTwoContext ctx);

	void enterRuleThree(RuleThreeContext ctx);

	void exitRuleThree(RuleThreeContext ctx);

	void enterRuleFour(RuleFourContext ctx);

	void exitRuleFour(RuleFourContext ctx);

	void enterRuleFive(RuleFiveContext ctx);

	void exitRuleFive(RuleFiveContext ctx);

	void enterRuleSix(RuleSixContext ctx);

	void exitRuleSix(RuleSixContext ctx);
}

/*
 * Implements every ParseListener callback and the four generic ParseTreeListener callbacks with
 * empty bodies, so a subclass overrides only the events it cares about and inherits no-ops for the
 * rest.
 */
package parser.tree;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class ParseListenerAdapter implements ParseListener {
	@Override
	public void enterRuleZero(RuleZeroContext ctx) {

	}

	@Override
	public void exitRuleZero(RuleZeroContext ctx) {

	}

	@Override
	public void enterRuleOne(RuleOneContext ctx) {

	}

	@Override
	public void exitRuleOne(RuleOneContext ctx) {

	}

	@Override
	public void enterRuleTwo(RuleTwoContext ctx) {

	}

	@Override
	public void exitRuleTwo(RuleTwoContext ctx) {

	}

	@Override
	public void enterRuleThree(RuleThreeContext ctx) {

	}

	@Override
	public void exitRuleThree(RuleThreeContext ctx) {

	}

	@Override
	public void enterRuleFour(RuleFourContext ctx) {

	}

	@Override
	public void exitRuleFour(RuleFourContext ctx) {

	}

	@Override
	public void enterRuleFive(RuleFiveContext ctx) {

	}

	@Override
	public void exitRuleFive(RuleFiveContext ctx) {

	}

	@Override
	public void enterRuleSix(RuleSixContext ctx) {

	}

	@Override
	public void exitRuleSix(RuleSixContext ctx) {

	}

	/**
	 * ANTLR's ParseTreeWalker calls this for each rule node before the rule-specific enter method,
	 * so an override here sees every node.
	 */
	@Override
	public void enterEveryRule(ParserRuleContext ctx) {

	}

	@Override
	public void exitEveryRule(ParserRuleContext ctx) {

	}

	/**
	 * Called for each token leaf during a walk; left empty so token handling is opt-in.
	 */
	@Override
	public void visitTerminal(TerminalNode node) {

	}

	@Override
	public void visitErrorNode(ErrorNode node) {

	}
}

/*
 * Carries two flags for LanguageHandler.updateCode: generating and forGrammarOnly.
 */
package com.briberel.struggle.lang

class CodePhase(val generating: Boolean, val forGrammarOnly: Boolean)

/*
 * Supplies C and C++ handling: it claims both languages, names the PSI function declaration type,
 * and outside grammar-only phases adds header segments to the code, a bool typedef for C or
 * includes and the std namespace for C++.
 */
package com.briberel.struggle.lang.patch.oc

import com.briberel.struggle.lang.CodePhase
import com.briberel.struggle.lang.LangCode
import com.briberel.struggle.lang.LanguageHandler
import com.briberel.struggle.lang.Segment
import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.psi.OCFunctionDeclaration

class OcHandler : LanguageHandler {


    override fun accept(lang: LeetCodeLang?): Boolean {
        // Null or any other language returns false.
        return lang == LeetCodeLang.C || lang == LeetCodeLang.CPP
    }

    override fun functionClass(psiFile: PsiFile): Class<OCFunctionDeclaration> {
        return OCFunctionDeclaration::class.java
    }

    override fun updateCode(code: LangCode, lang: LeetCodeLang?, phase: CodePhase) {
        // Grammar-only phases leave the code untouched, so no headers are added.
        if (phase.forGrammarOnly) return
        // Any other language, including null, takes the C++ branch.
        if (lang == LeetCodeLang.C) {
            code.addHeader("bool", Segment("typedef enum { false, true } bool;", 2))
        } else {
            // Each include is added only when the code uses the matching token
            code.addHeader("vector<", Segment("#include <vector>"))
            code.addHeader("unordered_map<", Segment("#include <unordered_map>"))
            code.addHeader("unordered_set<", Segment("#include <unordered_set>"))
            code.addHeader("map<", Segment("#include <map>"))
            code.addHeader("queue<", Segment("#include <queue>"))
            // priority_queue is declared in <queue>, so it shares queue's include.
            code.addHeader("priority_queue<", Segment("#include <queue>"))
            code.addHeader("set<", Segment("#include <set>"))
            code.addHeader("deque<", Segment("#include <deque>"))
            code.addHeader("stack<", Segment("#include <stack>"))
            // These two calls pass no token, unlike the keyed calls above.
            code.addHeader(Segment("#include <iostream>", 2))
            code.addHeader(Segment("using namespace std;"))

        }
    }
}

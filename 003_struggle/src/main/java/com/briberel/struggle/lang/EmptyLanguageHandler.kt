/*
 * Accepts every language, including null, and does nothing: updateCode leaves the code unchanged,
 * and functionClass and prune return null.
 */
package com.briberel.struggle.lang

import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.psi.PsiFile

object EmptyLanguageHandler : LanguageHandler {
    override fun accept(lang: LeetCodeLang?): Boolean = true
    override fun updateCode(
        code: LangCode,
        lang: LeetCodeLang?,
        phase: CodePhase
    ) {
    }

    override fun functionClass(psiFile: PsiFile): Class<*>? = null
    override fun prune(): ((PsiFile) -> Unit)? = null
}

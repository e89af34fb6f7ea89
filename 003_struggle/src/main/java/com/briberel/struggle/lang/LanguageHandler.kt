/*
 * Language-specific hook that adjusts generated code for a given phase and may supply a function
 * class or a prune action for a PSI file. Handlers register through an extension point whose name
 * is decoded from Base64, and forLanguage picks the first one that accepts.
 */
package com.briberel.struggle.lang

import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.psi.PsiFile
import java.util.Base64

interface LanguageHandler {
    fun accept(lang: LeetCodeLang?): Boolean

    fun updateCode(
        code: LangCode,
        lang: LeetCodeLang?,
        phase: CodePhase
    )

    fun functionClass(psiFile: PsiFile): Class<*>? = null

    fun prune(): ((PsiFile) -> Unit)? = null
    companion object {
        private val base64ProviderExtensionName =
            "Y29tLmNvYXNucy5sZWV0Y29kZS5sYW5ndWFnZUhhbmRsZXI="

        private val providerExtensionName =
            String(Base64.getDecoder().decode(base64ProviderExtensionName))

        val EP_NAME = ExtensionPointName<LanguageHandler>(providerExtensionName)

        /**
         * A null lang, or no handler accepting it, falls back to EmptyLanguageHandler, so callers
         * never receive null.
         */
        fun forLanguage(lang: LeetCodeLang?): LanguageHandler = if (lang == null)
            EmptyLanguageHandler
        else EP_NAME.extensions.firstOrNull { it.accept(lang) } ?: EmptyLanguageHandler

    }
}

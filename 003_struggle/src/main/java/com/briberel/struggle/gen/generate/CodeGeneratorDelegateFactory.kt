/*
 * Lets plugins register code-generator factories through an extension point; forLanguage returns
 * the first registered factory whose accept matches the language, or null when none does.
 */
package com.briberel.struggle.gen.generate

import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.ide.fileTemplates.FileTemplateDescriptor
import com.intellij.openapi.extensions.ExtensionPointName
import java.util.Base64

interface CodeGeneratorDelegateFactory {
    fun accept(langOption: LeetCodeLang): Boolean
    fun getCodeGeneratorDelegate(lang: LeetCodeLang): CodeGeneratorDelegate

    val fileTemplateDescriptors: Array<FileTemplateDescriptor>

    companion object {
        private val base64ProviderExtensionName =
        "Y29tLmNvYXNucy5sZWV0Y29kZS5jb2RlR2VuZXJhdG9yRGVsZWdhdGVGYWN0b3J5"

        // Decoded once, when the companion initializes; the resulting string becomes the extension
        // point's name.
        private val providerExtensionName =
        String(Base64.getDecoder().decode(base64ProviderExtensionName))

        // Registration order decides which factory wins when several accept the same language.
        val EP_NAME = ExtensionPointName<CodeGeneratorDelegateFactory>(providerExtensionName)

        /**
         * Find delegate factory which can handle the leetCodeLang
         */
        fun forLanguage(langOption: LeetCodeLang): CodeGeneratorDelegateFactory? =
            EP_NAME.extensions.firstOrNull { it.accept(langOption) }
    }
}

/*
 * Per-language hook giving a template file name, the function taken from a template context, a
 * comment prefix, and optional post-processing.
 */
package com.briberel.struggle.gen.generate

import com.intellij.psi.PsiFile

interface CodeGeneratorDelegate {
    /**
     * Find the template file name
     */
    val templateFileName: String

    fun getFunction(context: TemplateContext): IncompatibleFunction

    fun postUpdateGenCode(genPsiFile: PsiFile) {}

    fun getLineCommentPrefix(): String
}

package com.briberel.struggle.gen.generate

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import kotlin.reflect.KClass

/**
 * Finds template elements in one PSI file; the first of the asked class wins.
 */
class PsiTemplateContext(private val psiFile: PsiFile) : TemplateContext {
    override fun <T : PsiElement> findTemplateElement(clazz: KClass<T>): T? =
        PsiTreeUtil.findChildOfType(psiFile, clazz.java)
}

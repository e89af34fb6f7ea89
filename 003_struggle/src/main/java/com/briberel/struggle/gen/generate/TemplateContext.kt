/*
 * Finds a template PSI element by its Kotlin class; the result may be null.
 */
package com.briberel.struggle.gen.generate

import com.intellij.psi.PsiElement
import kotlin.reflect.KClass

interface TemplateContext {
    fun <T : PsiElement> findTemplateElement(clazz: KClass<T>): T?
}

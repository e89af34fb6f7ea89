package solution.template

import com.intellij.psi.PsiElement

/** What a transformer works on: the solution file's PSI. */
class Config(val file: PsiElement)

package app.lint.java

import com.intellij.psi.PsiJavaFile

/** Inspects the Java files its callback is handed; other files are skipped. */
class FileInspector {
    val inspected = mutableListOf<String>()

    fun callback() = JavaFileCallback(this)

    fun inspect(file: PsiJavaFile) {
        inspected += file.name
    }

    companion object {
        /** Guard: not strict, so non-Java files are skipped rather than cast. */
        @JvmStatic
        fun isStrict() = false
    }
}

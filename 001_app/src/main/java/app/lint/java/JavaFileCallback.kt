package app.lint.java

import app.core.config.ConfigHolder
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiJavaFile

class JavaFileCallback(private val inspector: FileInspector) : (PsiFile) -> Unit {

    override fun invoke(file: PsiFile) {
        val isStrict = FileInspector.isStrict()
        // In strict mode the file is expected to be Java; otherwise non-Java files are skipped
        val javaFile: PsiJavaFile? = if (isStrict) file as PsiJavaFile else file as? PsiJavaFile
        javaFile?.let {
            inspector.inspect(it)
        }
        if (isStrict) {
            ConfigHolder.update(arrayOfNulls<String>(3))
        }
    }
}

/*
 * Writes a language's runnable file beside a solution. The code generator delegate for the
 * language reads the solution function from the solution's PSI. The document text then gets its
 * headers through the language handler. That text is written into the delegate's template file,
 * and the delegate post-processes that file's PSI. The function read at the start is returned, or
 * null when no delegate exists.
 */
package com.briberel.struggle.gen.generate

import com.briberel.struggle.lang.CodePhase
import com.briberel.struggle.lang.HeaderedCode
import com.briberel.struggle.lang.LanguageHandler
import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Computable
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import java.io.File

/**
 * Generates a solution's runnable file next to it, named after the delegate's template.
 */
object SolutionGenerator {

    /**
     * Returns the function read from the solution, or null when no factory handles the language.
     */
    fun generate(project: Project, lang: LeetCodeLang, solution: VirtualFile): IncompatibleFunction? {
        // Null when no factory handles the language, or when the factory gives no delegate.
        val delegate = CodeGeneratorDelegateFactory.forLanguage(lang)?.getCodeGeneratorDelegate(lang) ?: return null
        val psiManager = PsiManager.getInstance(project)
        val function = delegate.getFunction(PsiTemplateContext(psiManager.findFile(solution)!!))
        // The text comes from the open document, so edits not yet saved to disk are included.
        val code = HeaderedCode(FileDocumentManager.getInstance().getDocument(solution)!!.text)
        LanguageHandler.forLanguage(lang).updateCode(code, lang, CodePhase(true, false))
        val genFile = File(solution.parent.path, delegate.templateFileName)
        // createNewFile does nothing if the file already exists; its content is replaced below in
        // either case.
        genFile.createNewFile()
        val genVirtualFile = LocalFileSystem.getInstance().findFileByIoFile(genFile)!!
        // Changing a document requires a write action.
        ApplicationManager.getApplication().runWriteAction(Computable {
            FileDocumentManager.getInstance().getDocument(genVirtualFile)!!.setText(code.toString())
        })
        // Runs after the text is set, so the delegate works on the new content.
        delegate.postUpdateGenCode(psiManager.findFile(genVirtualFile)!!)
        return function
    }
}

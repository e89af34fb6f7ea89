/*
 * Keeps the project-root CMakeLists.txt in step with generated C and C++ solution files. addExec
 * appends a file(GLOB) line and an add_executable line for a target, each only when its exact text
 * is absent, and asks the CMake workspace to reload only if something was added. removeExec
 * deletes the first line after the opening one that mentions a target. Every lookup goes back to
 * the in-memory Document of that file, so unsaved edits are both seen and changed. When the file
 * is absent a warning is shown, and its link silences it for the lifetime of this service
 * instance.
 */
package com.briberel.struggle.gen.lang.oc

import com.intellij.notification.Notification
import com.intellij.notification.NotificationListener
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.guessProjectDir
import com.intellij.openapi.util.Computable
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.io.FileUtilRt
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.project.workspace.CidrWorkspace
import java.util.Locale
import javax.swing.event.HyperlinkEvent

@Service
class CMakeService(private val project: Project) {

    /**
     * Target names that possibleContainsExec searches for; OcCodeGenerator passes the same strings
     * to addExec, so the two places have to stay equal.
     */
    private val cTarget = "lca-gen-c"
    private val cppTarget = "lca-gen-cpp"

    /**
     * Written by DontShowListener when the notice link is clicked and read by
     * notifyCMakeFileNotFound; it lives only in memory.
     */
    @Volatile
    private var dontShow: Boolean = false

    fun addExec(target: String, genPsiFile: PsiFile) {
        val file = genPsiFile.virtualFile ?: return
        val genFileName = FileUtilRt.toSystemIndependentName(file.path)

        val document = findCMakeDocument() ?: run {
            notifyCMakeFileNotFound()
            return
        }

        // Turns the target into a CMake variable name, e.g. "lca-gen-cpp" becomes "LCA_GEN_CPP".
        val pathDef = target.replace("-", "_").uppercase(Locale.getDefault())
        var refresh = false
        // The GLOB line is appended first so the variable exists above the add_executable line
        // that expands it. Each call sits before "|| refresh" so both appends always run; with the
        // operands swapped, a true refresh would skip the second append.
        refresh = appendIfMissing(document, "file(GLOB $pathDef \"$genFileName\")") || refresh
        refresh = appendIfMissing(document, "add_executable($target \${$pathDef})") || refresh
        // Reloads only when the text changed, so generating the same file again leaves the
        // workspace alone.
        if (refresh) {
            reload()
        }
    }

    /**
     * A plain substring test over the whole text, so a match inside a comment also counts. Since
     * "lca-gen-c" is a prefix of "lca-gen-cpp", the first test already matches either name.
     * Returns false when no CMakeLists.txt is found.
     */
    fun possibleContainsExec(): Boolean {
        val content = findCMakeDocument()?.text ?: return false
        return content.contains(cTarget) || content.contains(cppTarget)
    }

    fun removeExec(target: String): Boolean {
        //content remove a line which contains a target text
        val document = findCMakeDocument() ?: return false
        val content = document.text
        // Stops at the first line it deletes and returns true; returns false when nothing matched
        // or the file is missing.
        for (line in 0 until document.lineCount) {
            val lineStartOffset = document.getLineStartOffset(line)
            val lineEndOffset = document.getLineEndOffset(line)
            val lineText = document.getText(TextRange.create(lineStartOffset, lineEndOffset))
            if (lineText.contains(target)) {
                // A match on the first line has no newline before it, so it is skipped rather than
                // deleted.
                if (lineStartOffset - 1 < 0) {
                    continue
                }
                // Deletes from the preceding newline to the line end, so the line goes without
                // leaving a blank one; the check reads the text snapshot taken before the loop.
                if (content[lineStartOffset - 1] == '\n') {
                    document.deleteString(lineStartOffset - 1, lineEndOffset)
                    return true
                }
            }
        }

        return false
    }

    fun reload() {
        // Does nothing when the project has no initialized CMake workspace.
        findWorkspace()?.scheduleReload(true)
    }

    /**
     * Looks only in the directory guessed as the project root, not in subfolders; returns null
     * when either lookup fails.
     */
    private fun findCMakeDocument(): Document? {
        val projectDir = project.guessProjectDir() ?: return null
        val cmakeFile = projectDir.findChild("CMakeLists.txt") ?: return null
        return FileDocumentManager.getInstance().getDocument(cmakeFile)
    }

    private fun findWorkspace(): CMakeWorkspace? {
        val workspaces = CidrWorkspace.getInitializedWorkspaces(project)
        // Picks the first initialized workspace that is a CMakeWorkspace.
        return workspaces.find { it is CMakeWorkspace } as? CMakeWorkspace
    }

    private fun notifyCMakeFileNotFound() {
        // Once the user has clicked the link, later failures stay silent.
        if (dontShow) {
            return
        }
        val msg =
            "Can't find CMakelists.txt in project root directory or the project is being initialized, the generated file should be ignored by the IDE. <a>Don't show</a>"

        val notification = Notification(
            "LC-NOTIFICATION", "Generating code", msg, NotificationType.WARNING, DontShowListener()
        )
        Notifications.Bus.notify(notification)
    }

    /**
     * Returns true only when it changed the document. The check is an exact substring match, so a
     * line that differs only in spacing counts as missing. The new text is the old text, then a
     * newline, then the insertion, written inside a write action.
     */
    private fun appendIfMissing(document: Document, insertion: String): Boolean {
        val content = document.text
        if (content.contains(insertion)) {
            return false
        }
        ApplicationManager.getApplication().runWriteAction(Computable {
            document.setText(content + '\n' + insertion)
        })
        return true
    }

    /**
     * Declared inner so it can set dontShow on the owning service.
     */
    private inner class DontShowListener : NotificationListener.Adapter() {
        override fun hyperlinkActivated(notification: Notification, e: HyperlinkEvent) {
            dontShow = true
        }
    }

}

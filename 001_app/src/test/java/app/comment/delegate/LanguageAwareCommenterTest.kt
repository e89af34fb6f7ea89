/*
 * Tests that the commenter for the dependent language forwards each question to the commenter of
 * the selected problem's file language. It follows editor selection as that changes between Java
 * and Python. When the file has no known language, prefixes and token types are null, suffixes are
 * empty and forcing stays false.
 */
package app.comment.delegate

import app.core.DependentLanguageImpl
import app.editor.tabs.openProblem
import com.intellij.ide.plugins.PluginHost
import com.intellij.lang.LanguageCommenters
import com.intellij.openapi.fileEditor.FileEditorManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class LanguageAwareCommenterTest {
    @TempDir
    lateinit var dir: File
    private val project by lazy { PluginHost.openProject(dir) }
    /**
     * Resolved once per test instance through the platform's per-language commenter registry, then
     * cast to the delegating type.
     */
    private val commenter = LanguageCommenters.INSTANCE.forLanguage(DependentLanguageImpl.INSTANCE) as LanguageAwareCommenter

    @Test
    fun delegatesToTheSelectedProblemsLanguage() {
        val java = openProblem(project, "Solution.java")
        assertEquals(listOf("//", "/*", "*/"), listOf(commenter.lineCommentPrefix, commenter.blockCommentPrefix, commenter.blockCommentSuffix))
        assertEquals("/**", commenter.documentationCommentPrefix)
        openProblem(project, "Solution.py", name = "other")
        assertEquals("#", commenter.lineCommentPrefix)
        // Python has no block comments, so the block prefix and its token type come back null.
        assertNull(commenter.blockCommentPrefix)
        assertNull(commenter.blockCommentTokenType)
        // Selecting the Java editor again switches the delegate back, so answers follow the
        // selection, not the most recently opened file.
        FileEditorManager.getInstance(project).selectEditor(java)
        assertEquals("//", commenter.lineCommentPrefix)
    }

    @Test
    fun withoutLanguageAnswersNothingAndForcingChangesNothing() {
        openProblem(project, "Solution.xyz")
        assertFalse(commenter.forceIndentedLineComment())
        assertNull(commenter.lineCommentPrefix)
        assertNull(commenter.lineCommentTokenType)
        // The suffix is empty rather than null even when no language is known. The test checks the
        // same for Java afterwards.
        assertEquals("", commenter.lineCommentSuffix)
        assertFalse(commenter.forceIndentedBlockComment())
        openProblem(project, "Solution.java")
        assertEquals("//", commenter.lineCommentPrefix)
        assertEquals("", commenter.lineCommentSuffix)
    }
}

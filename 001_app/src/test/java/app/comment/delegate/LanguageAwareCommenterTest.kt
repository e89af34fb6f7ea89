package app.comment.delegate

import app.comment.style.LanguageDescriptor
import app.core.DependentLanguageImpl
import app.events.AppState
import com.intellij.lang.LanguageCommenters
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class LanguageAwareCommenterTest {
    private val commenter = LanguageCommenters.INSTANCE.forLanguage(DependentLanguageImpl.INSTANCE) as LanguageAwareCommenter

    @AfterEach
    fun reset() {
        AppState.descriptor = null
    }

    @Test
    fun delegatesToTheCurrentLanguagesCommenter() {
        AppState.descriptor = LanguageDescriptor.JAVA
        assertEquals(listOf("//", "/*", "*/"), listOf(commenter.lineCommentPrefix, commenter.blockCommentPrefix, commenter.blockCommentSuffix))
        assertEquals("/**", commenter.documentationCommentPrefix)
        AppState.descriptor = LanguageDescriptor.PYTHON3
        assertEquals("#", commenter.lineCommentPrefix)
        assertNull(commenter.blockCommentPrefix)
        assertNull(commenter.blockCommentTokenType)
    }

    @Test
    fun withoutLanguageAnswersNothingAndForcingChangesNothing() {
        assertFalse(commenter.forceIndentedLineComment())
        assertNull(commenter.lineCommentPrefix)
        assertNull(commenter.lineCommentTokenType)
        assertEquals("", commenter.lineCommentSuffix)
        assertFalse(commenter.forceIndentedBlockComment())
        AppState.descriptor = LanguageDescriptor.JAVA
        assertEquals("//", commenter.lineCommentPrefix)
        assertEquals("", commenter.lineCommentSuffix)
    }
}

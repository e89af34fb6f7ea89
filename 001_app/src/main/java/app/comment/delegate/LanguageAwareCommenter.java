/*
 * Forwards each comment-syntax query from the editor to the commenter the platform registers for
 * the language of the descriptor currently held by AppState, so one commenter object can serve
 * whichever language is current. A static suppressed flag gates every call: while it is set, each
 * query returns its neutral value (null, empty string or false) without looking up a language
 * commenter. Private helpers resolve the language commenter first and then narrow it to the richer
 * interface a query needs; a commenter lacking that interface also yields the neutral value. The
 * two indentation queries change shared state as a side effect, so the order of calls can affect
 * later answers.
 */
package app.comment.delegate;

import com.intellij.codeInsight.generation.CommenterWithLineSuffix;
import com.intellij.codeInsight.generation.IndentedCommenter;
import com.intellij.lang.CodeDocumentationAwareCommenterEx;
import com.intellij.lang.Commenter;
import com.intellij.lang.LanguageCommenters;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import app.events.AppState;
import app.comment.style.LanguageDescriptor;
import app.lang.config.ConfigHolder;

/* Delegates every call to the commenter registered for the current language. */
public final class LanguageAwareCommenter implements IndentedCommenter, CodeDocumentationAwareCommenterEx, CommenterWithLineSuffix {
    /**
     * Static, so one value is shared by every instance and read on every query; it changes only
     * through setSuppressed, which forceIndentedLineComment also calls.
     */
    private static boolean suppressed = false;

    static {
        if (!isActive()) {
            setSuppressed(true);
        }
    }

    /**
     * Returns null when suppressed or when the platform has no commenter for the current language,
     * so callers must cope with a missing line-comment prefix.
     */
    @Override
    public String getLineCommentPrefix() {
        boolean isSuppressed = isSuppressed();
        String prefix = null;
        if (isSuppressed) {
            return null;
        }
        Commenter commenter = getLanguageCommenter();
        if (commenter != null) {
            prefix = commenter.getLineCommentPrefix();
        }
        return prefix;
    }

    @Override
    public String getBlockCommentPrefix() {
        String prefix = null;
        if (!isActive()) {
            return null;
        }
        Commenter commenter = getLanguageCommenter();
        if (commenter != null) {
            prefix = commenter.getBlockCommentPrefix();
        }
        return prefix;
    }

    @Override
    public String getBlockCommentSuffix() {
        String suffix = null;
        if (!isActive()) {
            return null;
        }
        Commenter commenter = getLanguageCommenter();
        if (commenter != null) {
            suffix = commenter.getBlockCommentSuffix();
        }
        return suffix;
    }

    /**
     * Passes the language commenter's value through unchanged; like the other block queries it is
     * null when inactive or unregistered.
     */
    @Override
    public String getCommentedBlockCommentPrefix() {
        String prefix = null;
        if (!isActive()) {
            return null;
        }
        Commenter commenter = getLanguageCommenter();
        if (commenter != null) {
            prefix = commenter.getCommentedBlockCommentPrefix();
        }
        return prefix;
    }

    @Override
    public String getCommentedBlockCommentSuffix() {
        String suffix = null;
        if (!isActive()) {
            return null;
        }
        Commenter commenter = getLanguageCommenter();
        if (commenter != null) {
            suffix = commenter.getCommentedBlockCommentSuffix();
        }
        return suffix;
    }

    @Override
    public String getLineCommentSuffix() {
        String suffix;
        if (!isActive()) {
            return "";
        }
        CommenterWithLineSuffix lineSuffixCommenter = getLineSuffixCommenter();
        // Null is normalised to an empty string, so callers can append the result directly. For
        // example, a language whose commenter is not a CommenterWithLineSuffix, or one that
        // returns null, both yield "".
        return (lineSuffixCommenter == null || (suffix = lineSuffixCommenter.getLineCommentSuffix()) == null) ? "" : suffix;
    }

    @Override
    public IElementType getLineCommentTokenType() {
        CodeDocumentationAwareCommenterEx documentationCommenter;
        // Because || short-circuits, the assignment only runs when active;
        // getDocumentationCommenter also returns null unless the language commenter implements
        // CodeDocumentationAwareCommenterEx.
        if (!isActive() || (documentationCommenter = getDocumentationCommenter()) == null) {
            return null;
        }
        return documentationCommenter.getLineCommentTokenType();
    }

    @Override
    public IElementType getBlockCommentTokenType() {
        CodeDocumentationAwareCommenterEx documentationCommenter;
        if (!isActive() || (documentationCommenter = getDocumentationCommenter()) == null) {
            return null;
        }
        return documentationCommenter.getBlockCommentTokenType();
    }

    @Override
    public IElementType getDocumentationCommentTokenType() {
        CodeDocumentationAwareCommenterEx documentationCommenter;
        // isSuppressed() is the same test as !isActive() in the neighbouring methods.
        if (isSuppressed() || (documentationCommenter = getDocumentationCommenter()) == null) {
            return null;
        }
        return documentationCommenter.getDocumentationCommentTokenType();
    }

    @Override
    public String getDocumentationCommentPrefix() {
        String prefix = null;
        if (!isActive()) {
            return null;
        }
        CodeDocumentationAwareCommenterEx commenter = getDocumentationCommenter();
        if (commenter != null) {
            prefix = commenter.getDocumentationCommentPrefix();
        }
        return prefix;
    }

    @Override
    public String getDocumentationCommentLinePrefix() {
        String prefix = null;
        if (isSuppressed()) {
            return null;
        }
        CodeDocumentationAwareCommenterEx commenter = getDocumentationCommenter();
        if (commenter != null) {
            prefix = commenter.getDocumentationCommentLinePrefix();
        }
        return prefix;
    }

    @Override
    public String getDocumentationCommentSuffix() {
        String suffix = null;
        if (!isActive()) {
            return null;
        }
        CodeDocumentationAwareCommenterEx commenter = getDocumentationCommenter();
        if (commenter != null) {
            suffix = commenter.getDocumentationCommentSuffix();
        }
        return suffix;
    }

    /**
     * Answers false when inactive or when the language lacks documentation support, so in those
     * cases no comment is ever classed as documentation.
     */
    @Override
    public boolean isDocumentationComment(PsiComment comment) {
        boolean result = false;
        if (!isActive()) {
            return false;
        }
        CodeDocumentationAwareCommenterEx commenter = getDocumentationCommenter();
        if (commenter != null) {
            result = commenter.isDocumentationComment(comment);
        }
        return result;
    }

    @Override
    public boolean isDocumentationCommentText(PsiElement element) {
        boolean result = false;
        if (!isActive()) {
            return false;
        }
        CodeDocumentationAwareCommenterEx commenter = getDocumentationCommenter();
        if (commenter != null) {
            result = commenter.isDocumentationCommentText(element);
        }
        return result;
    }

    @Override
    public Boolean forceIndentedLineComment() {
        IndentedCommenter indentedCommenter;
        Boolean forced;
        boolean isSuppressed = isSuppressed();
        // Three cases collapse to false: suppressed, a language commenter that is not an
        // IndentedCommenter, or one that itself returns null. Only a non-null Boolean from the
        // language commenter is passed on; for example, Boolean.TRUE from it yields TRUE here.
        Boolean result = (isSuppressed || (indentedCommenter = getIndentedCommenter()) == null || (forced = indentedCommenter.forceIndentedLineComment()) == null) ? false : forced;
        // The result is computed before this check, so this call still returns its answer. If no
        // config is current, suppression is switched on, and every later query on any instance
        // returns its neutral value until setSuppressed(false) is called.
        if (ConfigHolder.current() == null) {
            setSuppressed(true);
        }
        return result;
    }

    @Override
    public Boolean forceIndentedBlockComment() {
        IndentedCommenter indentedCommenter;
        Boolean forced;
        boolean active = isActive();
        // The flag is read once into active and reused below, so the returned value and the
        // defaults reset are based on the same state.
        Boolean result = (!active || (indentedCommenter = getIndentedCommenter()) == null || (forced = indentedCommenter.forceIndentedBlockComment()) == null) ? false : forced;
        // When inactive, a two-element String array of nulls is installed as the ConfigHolder
        // defaults; the method still returns false.
        if (!active) {
            ConfigHolder.setDefaults(new String[2]);
        }
        return result;
    }

    /**
     * Each typed helper re-reads the flag and the language commenter on every call, with nothing
     * cached. A change of the current language or of the flag therefore takes effect on the very
     * next query.
     */
    private final CommenterWithLineSuffix getLineSuffixCommenter() {
        boolean active = isActive();
        Commenter languageCommenter = getLanguageCommenter();
        return (!active || !(languageCommenter instanceof CommenterWithLineSuffix)) ? null : (CommenterWithLineSuffix) languageCommenter;
    }

    private final CodeDocumentationAwareCommenterEx getDocumentationCommenter() {
        boolean isSuppressed = isSuppressed();
        Commenter languageCommenter = getLanguageCommenter();
        return (isSuppressed || !(languageCommenter instanceof CodeDocumentationAwareCommenterEx)) ? null : (CodeDocumentationAwareCommenterEx) languageCommenter;
    }

    private final IndentedCommenter getIndentedCommenter() {
        boolean isSuppressed = isSuppressed();
        Commenter languageCommenter = getLanguageCommenter();
        return (isSuppressed || !(languageCommenter instanceof IndentedCommenter)) ? null : (IndentedCommenter) languageCommenter;
    }

    /**
     * This is the single place the language is resolved: the descriptor comes from AppState and is
     * looked up in the platform's LanguageCommenters registry. A null descriptor or suppression
     * yields null, which every caller turns into its neutral value.
     */
    private final Commenter getLanguageCommenter() {
        boolean isSuppressed = isSuppressed();
        LanguageDescriptor descriptor;
        if (isSuppressed || (descriptor = AppState.INSTANCE.getDescriptor()) == null) {
            return null;
        }
        return LanguageCommenters.INSTANCE.forLanguage(descriptor.getLanguage());
    }

    /**
     * Static, so toggling the flag affects every instance at once.
     */
    public static void setSuppressed(boolean value) {
        suppressed = value;
    }

    public static boolean isSuppressed() {
        return suppressed;
    }

    public static boolean isActive() {
        return !isSuppressed();
    }
}

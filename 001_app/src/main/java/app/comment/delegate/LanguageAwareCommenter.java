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
     * One static flag shared by every instance. While it is true, each getter returns null, "" or
     * false without looking up a language commenter.
     */
    private static boolean suppressed = false;

    static {
        if (!isActive()) {
            setSuppressed(true);
        }
    }

    /**
     * Null when suppressed, when AppState has no descriptor, or when no commenter is registered
     * for that language.
     */
    @Override // com.intellij.lang.Commenter
    public String getLineCommentPrefix() {
        boolean isSuppressed = isSuppressed();
        String str = null;
        if (isSuppressed) {
            return null;
        }
        Commenter commenter = getLanguageCommenter();
        if (commenter != null) {
            str = commenter.getLineCommentPrefix();
        }
        return str;
    }

    /**
     * The isActive() and isSuppressed() checks across this class read the same flag, so either
     * form gives the same gate.
     */
    @Override // com.intellij.lang.Commenter
    public String getBlockCommentPrefix() {
        String str = null;
        if (!isActive()) {
            return null;
        }
        Commenter commenter = getLanguageCommenter();
        if (commenter != null) {
            str = commenter.getBlockCommentPrefix();
        }
        return str;
    }

    @Override // com.intellij.lang.Commenter
    public String getBlockCommentSuffix() {
        String str = null;
        if (!isActive()) {
            return null;
        }
        Commenter commenter = getLanguageCommenter();
        if (commenter != null) {
            str = commenter.getBlockCommentSuffix();
        }
        return str;
    }

    @Override // com.intellij.lang.Commenter
    public String getCommentedBlockCommentPrefix() {
        String str = null;
        if (!isActive()) {
            return null;
        }
        Commenter commenter = getLanguageCommenter();
        if (commenter != null) {
            str = commenter.getCommentedBlockCommentPrefix();
        }
        return str;
    }

    @Override // com.intellij.lang.Commenter
    public String getCommentedBlockCommentSuffix() {
        String str = null;
        if (!isActive()) {
            return null;
        }
        Commenter commenter = getLanguageCommenter();
        if (commenter != null) {
            str = commenter.getCommentedBlockCommentSuffix();
        }
        return str;
    }

    /**
     * Unlike the other string getters, this returns "" instead of null. That covers three cases:
     * inactive, a commenter that does not implement CommenterWithLineSuffix, and a suffix that
     * comes back null.
     */
    @Override // com.intellij.codeInsight.generation.CommenterWithLineSuffix
    public String getLineCommentSuffix() {
        String suffix;
        if (!isActive()) {
            return "";
        }
        CommenterWithLineSuffix lineSuffixCommenter = getLineSuffixCommenter();
        return (lineSuffixCommenter == null || (suffix = lineSuffixCommenter.getLineCommentSuffix()) == null) ? "" : suffix;
    }

    /**
     * Null if inactive or if the language commenter does not implement
     * CodeDocumentationAwareCommenterEx.
     */
    @Override // com.intellij.lang.CodeDocumentationAwareCommenterEx
    public IElementType getLineCommentTokenType() {
        CodeDocumentationAwareCommenterEx documentationCommenter;
        if (!isActive() || (documentationCommenter = getDocumentationCommenter()) == null) {
            return null;
        }
        return documentationCommenter.getLineCommentTokenType();
    }

    @Override // com.intellij.lang.CodeDocumentationAwareCommenterEx
    public IElementType getBlockCommentTokenType() {
        CodeDocumentationAwareCommenterEx documentationCommenter;
        if (!isActive() || (documentationCommenter = getDocumentationCommenter()) == null) {
            return null;
        }
        return documentationCommenter.getBlockCommentTokenType();
    }

    @Override // com.intellij.lang.CodeDocumentationAwareCommenterEx
    public IElementType getDocumentationCommentTokenType() {
        CodeDocumentationAwareCommenterEx documentationCommenter;
        if (isSuppressed() || (documentationCommenter = getDocumentationCommenter()) == null) {
            return null;
        }
        return documentationCommenter.getDocumentationCommentTokenType();
    }

    @Override // com.intellij.lang.CodeDocumentationAwareCommenterEx
    public String getDocumentationCommentPrefix() {
        String str = null;
        if (!isActive()) {
            return null;
        }
        CodeDocumentationAwareCommenterEx commenter = getDocumentationCommenter();
        if (commenter != null) {
            str = commenter.getDocumentationCommentPrefix();
        }
        return str;
    }

    @Override // com.intellij.lang.CodeDocumentationAwareCommenterEx
    public String getDocumentationCommentLinePrefix() {
        String str = null;
        if (isSuppressed()) {
            return null;
        }
        CodeDocumentationAwareCommenterEx commenter = getDocumentationCommenter();
        if (commenter != null) {
            str = commenter.getDocumentationCommentLinePrefix();
        }
        return str;
    }

    @Override // com.intellij.lang.CodeDocumentationAwareCommenterEx
    public String getDocumentationCommentSuffix() {
        String str = null;
        if (!isActive()) {
            return null;
        }
        CodeDocumentationAwareCommenterEx commenter = getDocumentationCommenter();
        if (commenter != null) {
            str = commenter.getDocumentationCommentSuffix();
        }
        return str;
    }

    /**
     * False when inactive or when the language commenter cannot classify documentation comments.
     * The argument is passed through unchecked.
     */
    @Override // com.intellij.lang.CodeDocumentationAwareCommenterEx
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

    @Override // com.intellij.lang.CodeDocumentationAwareCommenterEx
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

    /**
     * A null answer from the language commenter becomes false, so this always returns a non-null
     * Boolean.
     */
    @Override // com.intellij.codeInsight.generation.IndentedCommenter
    public Boolean forceIndentedLineComment() {
        IndentedCommenter indentedCommenter;
        Boolean forced;
        boolean isSuppressed = isSuppressed();
        Boolean result = (isSuppressed || (indentedCommenter = getIndentedCommenter()) == null || (forced = indentedCommenter.forceIndentedLineComment()) == null) ? false : forced;
        if (ConfigHolder.current() == null) {
            setSuppressed(true);
        }
        return result;
    }

    /**
     * As with line comments, a missing commenter or a null answer yields false rather than null.
     */
    @Override // com.intellij.codeInsight.generation.IndentedCommenter
    public Boolean forceIndentedBlockComment() {
        IndentedCommenter indentedCommenter;
        Boolean forced;
        boolean active = isActive();
        Boolean result = (!active || (indentedCommenter = getIndentedCommenter()) == null || (forced = indentedCommenter.forceIndentedBlockComment()) == null) ? false : forced;
        if (!active) {
            ConfigHolder.setDefaults(new String[2]);
        }
        return result;
    }

    /**
     * Each of these helpers narrows the language commenter to one optional interface. It returns
     * null when suppressed or when that interface is not implemented, so callers need a single
     * null check.
     */
    private final CommenterWithLineSuffix getLineSuffixCommenter() {
        boolean active = isActive();
        Commenter languageCommenter = getLanguageCommenter();
        return (!active || !(languageCommenter instanceof CommenterWithLineSuffix)) ? (CommenterWithLineSuffix) null : (CommenterWithLineSuffix) languageCommenter;
    }

    private final CodeDocumentationAwareCommenterEx getDocumentationCommenter() {
        boolean isSuppressed = isSuppressed();
        Commenter languageCommenter = getLanguageCommenter();
        return (isSuppressed || !(languageCommenter instanceof CodeDocumentationAwareCommenterEx)) ? (CodeDocumentationAwareCommenterEx) null : (CodeDocumentationAwareCommenterEx) languageCommenter;
    }

    private final IndentedCommenter getIndentedCommenter() {
        boolean isSuppressed = isSuppressed();
        Commenter languageCommenter = getLanguageCommenter();
        return (isSuppressed || !(languageCommenter instanceof IndentedCommenter)) ? (IndentedCommenter) null : (IndentedCommenter) languageCommenter;
    }

    /**
     * Lookup order is the suppression flag, then the AppState descriptor, then the platform's
     * LanguageCommenters registry. The registry can itself return null for a language with no
     * registered commenter.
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
     * Global effect: changing this switches every instance and every language at once.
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

// Stand-in for the IDE's commenter that knows comment token types and documentation comments.
package com.intellij.lang;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public interface CodeDocumentationAwareCommenterEx extends Commenter {
    IElementType getLineCommentTokenType();

    IElementType getBlockCommentTokenType();

    IElementType getDocumentationCommentTokenType();

    String getDocumentationCommentPrefix();

    String getDocumentationCommentLinePrefix();

    String getDocumentationCommentSuffix();

    boolean isDocumentationComment(PsiComment comment);

    boolean isDocumentationCommentText(PsiElement element);
}

// Stand-in for the IDE's commenter of a language.
package com.intellij.lang;

public interface Commenter {
    String getLineCommentPrefix();

    String getBlockCommentPrefix();

    String getBlockCommentSuffix();

    String getCommentedBlockCommentPrefix();

    String getCommentedBlockCommentSuffix();
}

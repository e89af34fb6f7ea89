// Stand-in for the IDE's commenter that may force indented comments.
package com.intellij.codeInsight.generation;

import com.intellij.lang.Commenter;

public interface IndentedCommenter extends Commenter {
    Boolean forceIndentedLineComment();

    Boolean forceIndentedBlockComment();
}

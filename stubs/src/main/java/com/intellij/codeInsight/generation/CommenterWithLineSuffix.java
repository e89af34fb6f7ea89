// Stand-in for the IDE's commenter whose line comments end with a suffix.
package com.intellij.codeInsight.generation;

import com.intellij.lang.Commenter;

public interface CommenterWithLineSuffix extends Commenter {
    String getLineCommentSuffix();
}

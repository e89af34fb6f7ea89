// Stand-in for the IDE's token and element type.
package com.intellij.psi.tree;

import com.intellij.lang.Language;

public class IElementType {
    private final String debugName;
    private final Language language;

    /**
     * Unlike the IDE's element type, no global registration or index is made.
     */
    public IElementType(String debugName, Language language) {
        this.debugName = debugName;
        this.language = language;
    }

    public Language getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        return debugName;
    }
}

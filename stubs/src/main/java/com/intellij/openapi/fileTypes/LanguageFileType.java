// Stand-in for the IDE's file type of a language.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;

import javax.swing.Icon;

public abstract class LanguageFileType {
    private final Language language;

    protected LanguageFileType(Language language) {
        this.language = language;
    }

    public Language getLanguage() {
        return language;
    }

    public abstract Icon getIcon();
}

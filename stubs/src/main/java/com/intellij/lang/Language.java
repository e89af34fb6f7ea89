// Stand-in for the IDE's language: languages register themselves by id when created.
package com.intellij.lang;

import com.intellij.openapi.fileTypes.LanguageFileType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Language {
    private static final Map<String, Language> REGISTERED = new ConcurrentHashMap<>();
    private final String id;
    private final Language baseLanguage;

    protected Language(String id) {
        this(null, id);
    }

    protected Language(Language baseLanguage, String id) {
        this.baseLanguage = baseLanguage;
        this.id = id;
        // A second language with an id already taken replaces the first here; the IDE rejects such
        // a duplicate.
        REGISTERED.put(id, this);
    }

    public static Language findLanguageByID(String id) {
        HostLanguage.load();
        return id == null ? null : REGISTERED.get(id);
    }

    public String getID() {
        return id;
    }

    public String getDisplayName() {
        return id;
    }

    public Language getBaseLanguage() {
        return baseLanguage;
    }

    public LanguageFileType getAssociatedFileType() {
        return null;
    }

    @Override
    public String toString() {
        return "Language: " + id;
    }
}

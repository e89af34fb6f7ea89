// Stand-in for the IDE's commenter registry: plugin.xml's lang.commenter entries, else the host language's own.
package com.intellij.lang;

import com.intellij.ide.plugins.PluginHost;
import org.w3c.dom.Element;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LanguageCommenters {
    public static final LanguageCommenters INSTANCE = new LanguageCommenters();
    private final Map<String, Commenter> created = new ConcurrentHashMap<>();

    public Commenter forLanguage(Language language) {
        if (language == null) return null;
        for (Element e : PluginHost.extensions("lang.commenter")) {
            if (!e.getAttribute("language").equals(language.getID())) continue;
            return created.computeIfAbsent(language.getID(), id -> {
                try {
                    return (Commenter) PluginHost.instantiate(e.getAttribute("implementationClass"), null);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
        }
        // Falling back to HostLanguage's own commenter is particular to this stub; the IDE's
        // lookup has no such fallback.
        return language instanceof HostLanguage host ? host.commenter : null;
    }
}

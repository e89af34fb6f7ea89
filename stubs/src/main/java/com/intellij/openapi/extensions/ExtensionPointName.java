// Stand-in for the IDE's extension point: its extensions come from the host's registry.
package com.intellij.openapi.extensions;

import com.intellij.ide.plugins.PluginHost;

import java.util.List;

public class ExtensionPointName<T> {
    private final String name;

    public ExtensionPointName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public List<T> getExtensions() {
        return (List<T>) PluginHost.extensionsOf(name);
    }
}

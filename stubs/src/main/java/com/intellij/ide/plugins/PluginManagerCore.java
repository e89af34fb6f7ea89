// Stand-in for the IDE's plug-in manager: the one plug-in is the one PluginHost loaded.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

public class PluginManagerCore {
    public static IdeaPluginDescriptor getPlugin(PluginId id) {
        if (!id.getIdString().equals(text("id"))) return null;
        return new IdeaPluginDescriptor(text("name"), text("version"));
    }

    private static String text(String tag) {
        return PluginHost.section(tag).get(0).getTextContent().trim();
    }
}

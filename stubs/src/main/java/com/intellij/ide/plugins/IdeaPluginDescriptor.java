// Stand-in for the IDE's plug-in descriptor: what plugin.xml says of the plug-in.
package com.intellij.ide.plugins;

public record IdeaPluginDescriptor(String getName, String getVersion) {
}

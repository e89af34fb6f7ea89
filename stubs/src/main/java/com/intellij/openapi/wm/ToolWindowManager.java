// Stand-in for the IDE's tool window manager: the project's tool windows, registered from plugin.xml.
package com.intellij.openapi.wm;

import com.intellij.ide.plugins.PluginHost;
import com.intellij.openapi.project.Project;
import org.w3c.dom.Element;

import java.util.HashMap;
import java.util.Map;

public class ToolWindowManager {
    private final Map<String, ToolWindow> windows = new HashMap<>();

    public ToolWindowManager(Project project) throws Exception {
        for (Element e : PluginHost.extensions("toolWindow")) {
            ToolWindowFactory factory = (ToolWindowFactory) PluginHost.instantiate(e.getAttribute("factoryClass"), project);
            windows.put(e.getAttribute("id"), new ToolWindow(project, e.getAttribute("id"), factory));
        }
    }

    public static ToolWindowManager getInstance(Project project) {
        return project.getService(ToolWindowManager.class);
    }

    public ToolWindow getToolWindow(String id) {
        return windows.get(id);
    }
}

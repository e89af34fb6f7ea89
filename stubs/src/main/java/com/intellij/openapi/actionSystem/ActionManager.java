// Stand-in for the IDE's action manager: the actions that plugin.xml registers, by id.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.plugins.PluginHost;
import org.w3c.dom.Element;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionManager {
    private static ActionManager instance;
    private final Map<String, AnAction> actions = new LinkedHashMap<>();

    public static synchronized ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
            for (Element section : PluginHost.section("actions")) {
                for (Element action : PluginHost.children(section, "action")) {
                    try {
                        AnAction created = (AnAction) PluginHost.instantiate(action.getAttribute("class"), null);
                        // Only the text attribute reaches the action here; the IDE also applies
                        // the description and icon attributes.
                        created.getTemplatePresentation().setText(action.getAttribute("text"));
                        instance.actions.put(action.getAttribute("id"), created);
                    } catch (Exception e) {
                        throw new IllegalStateException("action " + action.getAttribute("id"), e);
                    }
                }
            }
        }
        return instance;
    }

    public AnAction getAction(String id) {
        return actions.get(id);
    }
}

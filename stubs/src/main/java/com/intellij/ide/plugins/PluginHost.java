// Stand-in for the IDE's plug-in loader: reads plugin.xml, keeps its extensions, creates services and projects.
package com.intellij.ide.plugins;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginHost {
    private static final Map<String, List<Object>> POINTS = new ConcurrentHashMap<>();
    private static final List<Element> ELEMENTS = new ArrayList<>();
    private static final Map<String, String> SERVICES = new HashMap<>();
    private static Element root;

    /** Loads META-INF/plugin.xml from the class path. */
    public static synchronized void load() {
        // Loaded once per JVM from the first plugin.xml on the class path, whereas the IDE reads
        // the descriptor of every installed plug-in.
        if (root != null) return;
        try (InputStream in = PluginHost.class.getResourceAsStream("/META-INF/plugin.xml")) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            for (Element extensions : children(root, "extensions")) {
                boolean own = "own".equals(extensions.getAttribute("defaultExtensionNs"));
                for (Element e : children(extensions, null)) {
                    // Extensions of the plug-in's own points are created eagerly here, whereas the
                    // IDE creates extension instances lazily.
                    if (own) {
                        Class<?> point = Class.forName(e.getAttribute("interface"));
                        Object companion = point.getField("Companion").get(null);
                        Object epName = companion.getClass().getMethod("getEP_NAME").invoke(companion);
                        String name = (String) epName.getClass().getMethod("getName").invoke(epName);
                        POINTS.computeIfAbsent(name, n -> new ArrayList<>()).add(instantiate(e.getAttribute("implementation"), null));
                    } else {
                        ELEMENTS.add(e);
                        // Application-level and project-level services share one map keyed by
                        // interface or implementation, whereas the IDE keeps the two levels apart.
                        if (e.getTagName().endsWith("Service")) {
                            String impl = e.getAttribute("serviceImplementation");
                            String api = e.getAttribute("serviceInterface");
                            SERVICES.put(api.isEmpty() ? impl : api, impl);
                        }
                    }
                }
            }
            for (Element listeners : children(root, "applicationListeners")) {
                for (Element l : children(listeners, "listener")) subscribe(ApplicationManager.getApplication().getMessageBus(), l, null);
            }
        } catch (Exception e) {
            throw new IllegalStateException("plugin.xml cannot be loaded", e);
        }
    }

    /** Opens a project over a folder, subscribes the plug-in's project listeners and creates its preloaded services. */
    public static Project openProject(File folder) throws Exception {
        load();
        Project project = new Project(folder.getAbsoluteFile());
        com.intellij.openapi.project.ProjectManager.getInstance().opened(project);
        for (Element listeners : children(root, "projectListeners")) {
            for (Element l : children(listeners, "listener")) subscribe(project.getMessageBus(), l, project);
        }
        for (Element s : extensions("projectService")) {
            if ("true".equals(s.getAttribute("preload"))) project.getService(Class.forName(s.getAttribute("serviceImplementation")));
        }
        return project;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(com.intellij.util.messages.MessageBus bus, Element l, Project project) throws Exception {
        Class<?> topicOwner = Class.forName(l.getAttribute("topic"));
        Object topic;
        try {
            topic = topicOwner.getField("TOPIC").get(null);
        } catch (NoSuchFieldException e) {
            Object companion = topicOwner.getField("Companion").get(null);
            topic = companion.getClass().getMethod("getTOPIC").invoke(companion);
        }
        bus.connect().subscribe((com.intellij.util.messages.Topic) topic, instantiate(l.getAttribute("class"), project));
    }

    public static List<Object> extensionsOf(String pointName) {
        load();
        return POINTS.getOrDefault(pointName, List.of());
    }

    /** The elements registered under {@code <extensions>} with this tag, in plugin.xml order. */
    public static List<Element> extensions(String tag) {
        load();
        return ELEMENTS.stream().filter(e -> e.getTagName().equals(tag)).toList();
    }

    /** The child elements of the root with this tag, such as the actions. */
    public static List<Element> section(String tag) {
        load();
        return children(root, tag);
    }

    public static Object createService(Class<?> type, Project project) {
        load();
        try {
            return instantiate(SERVICES.getOrDefault(type.getName(), type.getName()), project);
        } catch (Exception e) {
            throw new IllegalStateException("service " + type.getName() + " cannot be created", e);
        }
    }

    /** Creates a plug-in class: its Kotlin object, or a constructor taking the project, or none. */
    public static Object instantiate(String className, Project project) throws Exception {
        Class<?> type = Class.forName(className);
        try {
            Field instance = type.getField("INSTANCE");
            return instance.get(null);
        } catch (NoSuchFieldException ignored) {
        }
        try {
            return type.getConstructor(Project.class).newInstance(project);
        } catch (NoSuchMethodException ignored) {
        }
        var ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    public static List<Element> children(Element parent, String tag) {
        List<Element> result = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && (tag == null || e.getTagName().equals(tag))) result.add(e);
        }
        return result;
    }
}

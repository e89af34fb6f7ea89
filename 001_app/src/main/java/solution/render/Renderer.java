package solution.render;

import java.util.Map;

import app.core.plugin.solution.node.ClassContext;
import plugin.core.app.solution.generation.Node2;

public interface Renderer extends Node2 {
    public abstract String render(Map<String, Object> properties, ClassContext context, boolean reformat);
}

/*
 * Contract for generation nodes that turn a property map and class context into text, optionally
 * reformatted.
 */
package solution.render;

import java.util.Map;

import app.core.plugin.solution.node.ClassContext;
import plugin.core.app.solution.generation.GenerationNode;

public interface Renderer extends GenerationNode {
    String render(Map<String, Object> properties, ClassContext context, boolean reformat);
}

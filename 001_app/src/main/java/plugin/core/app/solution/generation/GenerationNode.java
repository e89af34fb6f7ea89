package plugin.core.app.solution.generation;

/** A node of solution generation. */
public interface GenerationNode {
}

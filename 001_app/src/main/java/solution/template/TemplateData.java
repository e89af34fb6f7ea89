package solution.template;

import java.util.Map;

/**
 * Template data.
 */
public interface TemplateData {
    Sentinel Companion = Sentinel.INSTANCE;

    public abstract String getName();

    public abstract Map<String, Object> getProperties();
}

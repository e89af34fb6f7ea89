/*
 * Names a template and exposes its property map, with a shared companion instance.
 */
package solution.template;

import java.util.Map;

/**
 * Template data.
 */
public interface TemplateData {
    TemplateDataCompanion Companion = TemplateDataCompanion.INSTANCE;

    String getName();

    Map<String, Object> getProperties();
}

/*
 * Singleton with a private constructor; INSTANCE is reachable only from this package.
 */
package solution.template;

/**
 * @see [solution.template.TemplateData]
 */
public final class TemplateDataCompanion {
    static final TemplateDataCompanion INSTANCE = new TemplateDataCompanion();

    private TemplateDataCompanion() {
    }
}

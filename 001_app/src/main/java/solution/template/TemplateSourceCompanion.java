/*
 * Package-visible single INSTANCE; the private constructor keeps other code from making more.
 */
package solution.template;

/**
 * @see [solution.template.TemplateSource]
 */
public final class TemplateSourceCompanion {
    static final TemplateSourceCompanion INSTANCE = new TemplateSourceCompanion();

    private TemplateSourceCompanion() {
    }
}

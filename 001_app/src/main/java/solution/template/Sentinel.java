package solution.template;

/**
 * @see [solution.template.TemplateData]
 */
public final class Sentinel {
    static final Sentinel INSTANCE = new Sentinel();

    private Sentinel() {
    }
}

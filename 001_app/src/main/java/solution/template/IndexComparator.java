/*
 * Orders TemplateSource objects by ascending priority, so lower values sort first.
 */
package solution.template;

import java.util.Comparator;

/**
 * @see [solution.template.TemplateSource.getPriority]
 */
public final class IndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast to TemplateSource, so any other type throws ClassCastException.
        return Integer.compare(((TemplateSource) first).getPriority(), ((TemplateSource) second).getPriority());
    }
}

package solution.template;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * @see [solution.template.TemplateSource.getPriority]
 */
public final class IndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Comparable priority = (Comparable)((TemplateSource)first).getPriority();
        return ComparisonsKt.compareValues(priority, (Comparable)((TemplateSource)second).getPriority());
    }
}

/*
 * Orders kotlin Pairs whose first element is an IntRange by that range's start, ascending, so
 * ranges sort by where they begin.
 */
package app.editor.tabs.ranges;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.ranges.IntRange;

public final class RangeStartComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Both arguments must be Pairs with an IntRange first, or the casts throw
      // ClassCastException. The second element of each Pair is ignored.
      return ComparisonsKt.compareValues(((IntRange) ((Pair) first).getFirst()).getFirst(), ((IntRange) ((Pair) second).getFirst()).getFirst());
   }
}

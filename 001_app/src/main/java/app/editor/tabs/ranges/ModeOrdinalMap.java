/*
 * Maps RangeKind ordinals to case numbers: INLINE gives 1, BLOCK 2, and any other kind 0.
 */
package app.editor.tabs.ranges;

public final class ModeOrdinalMap {
   public static final int[] ordinalMap;

   static {
      int[] map = new int[RangeKind.values().length];
      map[RangeKind.INLINE.ordinal()] = 1;
      map[RangeKind.BLOCK.ordinal()] = 2;
      ordinalMap = map;
   }
}

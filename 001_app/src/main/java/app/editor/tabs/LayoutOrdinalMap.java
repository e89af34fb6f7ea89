/*
 * Maps each LayoutType ordinal to a small case number: Tabs gives 1, LeftRight 2 and TopBottom 3,
 * and any other constant stays 0.
 */
package app.editor.tabs;

public final class LayoutOrdinalMap {
   public static final int[] ordinalMap;

   static {
      int[] map = new int[LayoutType.values().length];
      map[LayoutType.Tabs.ordinal()] = 1;
      map[LayoutType.LeftRight.ordinal()] = 2;
      map[LayoutType.TopBottom.ordinal()] = 3;
      ordinalMap = map;
   }
}

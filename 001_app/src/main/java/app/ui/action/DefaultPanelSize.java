/*
 * Holds one shared default panel size of 400 by 300 pixels. The same Dimension instance is
 * returned to every caller.
 */
package app.ui.action;

import java.awt.Dimension;

public final class DefaultPanelSize {
   private static Dimension defaultSize = new Dimension(400, 300);

   public static final Dimension getDefaultSize() {
      return defaultSize;
   }
}

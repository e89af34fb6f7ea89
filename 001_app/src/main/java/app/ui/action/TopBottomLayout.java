/*
 * LayoutBase preset fixed to the TopBottom layout type, with no behaviour of its own.
 */
package app.ui.action;

import app.editor.tabs.LayoutType;

public final class TopBottomLayout extends LayoutBase {
   public TopBottomLayout() {
      super(LayoutType.TopBottom);
   }
}

/*
 * LayoutBase preset fixed to the Tabs layout type, with no behaviour of its own.
 */
package app.ui.action;

import app.editor.tabs.LayoutType;

public final class TabsLayout extends LayoutBase {
   public TabsLayout() {
      super(LayoutType.Tabs);
   }
}

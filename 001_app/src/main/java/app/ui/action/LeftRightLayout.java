/*
 * LayoutBase preset fixed to the LeftRight layout type, with no behaviour of its own.
 */
package app.ui.action;

import app.editor.tabs.LayoutType;

public final class LeftRightLayout extends LayoutBase {
   public LeftRightLayout() {
      super(LayoutType.LeftRight);
   }
}

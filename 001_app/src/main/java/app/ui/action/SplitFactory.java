/*
 * EditorFactoryBase wired to SplitFunction.INSTANCE, with null as its second constructor argument.
 */
package app.ui.action;

public final class SplitFactory extends EditorFactoryBase {
   public SplitFactory() {
      super(SplitFunction.INSTANCE, null);
   }
}

/*
 * EditorFactoryBase wired to NullFunction.INSTANCE, with null as its second constructor argument.
 */
package app.ui.action;

public final class NullFactory extends EditorFactoryBase {
   public NullFactory() {
      super(NullFunction.INSTANCE, null);
   }
}

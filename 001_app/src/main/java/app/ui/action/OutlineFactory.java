/*
 * EditorFactoryBase wired to OutlineFunction.INSTANCE, with null as its second constructor
 * argument.
 */
package app.ui.action;

public final class OutlineFactory extends EditorFactoryBase {
   public OutlineFactory() {
      super(OutlineFunction.INSTANCE, null);
   }
}

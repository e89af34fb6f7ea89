/*
 * EditorFactoryBase wired to PlainFunction.INSTANCE, with null as its second constructor argument.
 */
package app.ui.action;

public final class PlainFactory extends EditorFactoryBase {
   public PlainFactory() {
      super(PlainFunction.INSTANCE, null);
   }
}

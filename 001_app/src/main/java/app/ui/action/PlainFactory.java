package app.ui.action;

import kotlin.jvm.functions.Function1;

public final class PlainFactory extends EditorFactoryBase {
   public PlainFactory() {
      super((Function1) PlainFunction.INSTANCE, null);
   }
}

package app.ui.action;

import kotlin.jvm.functions.Function1;

public final class OutlineFactory extends EditorFactoryBase {
   public OutlineFactory() {
      super((Function1) OutlineFunction.INSTANCE, null);
   }
}

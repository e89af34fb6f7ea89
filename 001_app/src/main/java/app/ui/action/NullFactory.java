package app.ui.action;

import kotlin.jvm.functions.Function1;

public final class NullFactory extends EditorFactoryBase {
   public NullFactory() {
      super((Function1) NullFunction.INSTANCE, null);
   }
}

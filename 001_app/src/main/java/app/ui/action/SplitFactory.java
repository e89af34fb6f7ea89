package app.ui.action;

import kotlin.jvm.functions.Function1;

public final class SplitFactory extends EditorFactoryBase {
   public SplitFactory() {
      super((Function1) SplitFunction.INSTANCE, null);
   }
}

/*
 * Lookup table from a WidgetInfo.Size ordinal to a case number, 1 through 4 for SIZE_4x1 to
 * SIZE_4x4, with unlisted sizes left at 0.
 */
package unnamed;

import com.ixveza.widget2.model.WidgetInfo;

public abstract class WidgetSizeSwitchMap2 {
   public static final int[] $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size = new int[WidgetInfo.Size.values().length];

   static {
      // Each entry has its own try, so a size constant absent at run time, which raises
      // NoSuchFieldError, skips only that entry.
      try {
         $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x1.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x2.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x3.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x4.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}

/*
 * Maps each WidgetInfo.Size ordinal to a case number for switch statements: SIZE_4x1 to 1 through
 * SIZE_4x4 to 4. Slots for any other constant stay 0.
 */
package unnamed;

import com.ixveza.widget2.model.WidgetInfo;

public abstract class WidgetSizeSwitchMap {
    public static final int[] $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size = new int[WidgetInfo.Size.values().length];

    static {
        try {
            // Each assignment has its own NoSuchFieldError catch, so a constant absent at run time
            // leaves only its own slot unset.
            $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x3.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x4.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

/*
 * Lookup table that turns a WidgetInfo.Size ordinal into a switch case number: SIZE_4x1 through
 * SIZE_4x4 map to 1 through 4, and any other size to 0.
 */
package unnamed;

import com.ixveza.widget2.model.WidgetInfo;

public abstract class WidgetSizeSwitchMap3 {
    public static final int[] $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size = new int[WidgetInfo.Size.values().length];

    static {
        // If a listed constant is absent at run time, the NoSuchFieldError is caught and that slot
        // stays 0.
        try {
            $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size[WidgetInfo.Size.SIZE_4x4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Maps each WidgetInfo.Size ordinal to a branch number from 1 to 4 so a switch can select on
 * sizes; any other size keeps 0.
 */
package unnamed;

import com.ixveza.widget2.model.WidgetInfo;

/**
 * WidgetInfo.Size到switch分支序号的映射
 */
abstract public class SizeSwitchMap {

    /**
     * Sized to the enum's length at run time, so a lookup by any ordinal stays in range.
     */
    public static final int[] $SwitchMap$com$ixveza$widget2$model$WidgetInfo$Size = new int[WidgetInfo.Size.values().length];

    static {
        // Each store has its own try, so a size missing from the enum at run time skips only its
        // entry instead of failing class initialization.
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

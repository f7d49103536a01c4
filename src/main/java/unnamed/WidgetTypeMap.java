/*
 * Maps each WidgetType ordinal to a fixed case number from 1 to 4. For example, the EMBED_VIEW
 * slot holds 2. Each assignment is wrapped separately, so a constant missing at run time is
 * skipped without stopping the others. Any ordinal not assigned keeps the value 0.
 */
package unnamed;

import com.ixveza.widget3.enums.WidgetType;

public abstract class WidgetTypeMap {
    // maps each widget type's ordinal to its switch case number
    public static final int[] $SwitchMap$com$ixveza$widget3$enums$WidgetType = new int[WidgetType.values().length];

    static {
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.STATUS_BAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.EMBED_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.FLOAT_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixveza$widget3$enums$WidgetType[WidgetType.WIDGET_VIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}

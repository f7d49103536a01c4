/*
 * Maps each HomeWidget ordinal to a fixed case number from 1 to 3 for switch statements; ordinals
 * left unmapped stay 0.
 */
package unnamed;

import com.ixveza.utils.enums.HomeWidget;

public abstract class HomeWidgetSwitchMap {

    public static final int[] $SwitchMap$com$ixveza$utils$enums$HomeWidget = new int[HomeWidget.values().length];

    static {
        // Each lookup sits in its own try, so a constant missing from the enum at runtime raises
        // NoSuchFieldError only for that entry and the other entries are still filled.
        try {
            $SwitchMap$com$ixveza$utils$enums$HomeWidget[HomeWidget.EMBED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$HomeWidget[HomeWidget.FLOAT_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$HomeWidget[HomeWidget.APP_WIDGET.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}

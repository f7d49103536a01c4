/*
 * Maps each LrcViewType ordinal to a fixed case number, 1 or 2, for switching on the enum. If a
 * constant is missing at runtime, NoSuchFieldError is swallowed and its entry stays 0.
 */
package unnamed;

import com.ixveza.widget3.enums.LrcViewType;

public abstract class LrcViewTypeSwitchMap {
    public static final int[] $SwitchMap$com$ixveza$widget3$enums$LrcViewType = new int[LrcViewType.values().length];

    static {
        try {
            $SwitchMap$com$ixveza$widget3$enums$LrcViewType[LrcViewType.LRC_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$widget3$enums$LrcViewType[LrcViewType.SINGLE_LRC_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Table indexed by enum ordinal; constants not listed keep 0, which matches no case label.
 */
package unnamed;

import com.ixveza.utils.enums.IndexModeType;

// Maps IndexModeType constants to the case labels used by switch statements
public abstract class IndexModeMapping {
    public static final int[] $SwitchMap$com$ixveza$utils$enums$IndexModeType = new int[IndexModeType.values().length];

    static {
        // Each entry is guarded, so a constant missing at runtime leaves its slot 0 instead of
        // failing class initialisation.
        try {
            $SwitchMap$com$ixveza$utils$enums$IndexModeType[IndexModeType.WALLPAPER_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$IndexModeType[IndexModeType.FULL_SCREEN_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

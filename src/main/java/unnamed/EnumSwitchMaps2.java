/*
 * Static lookup tables that turn positions into switch case numbers: a fixed five-entry table, and
 * one indexed by Platform ordinal where YIGAOXIN_GT6 maps to 1, YIGAOXIN_FYT to 2 and every other
 * constant to 0.
 */
package unnamed;

import com.ixveza.utils.enums.Platform;

public abstract class EnumSwitchMaps2 {
    public static final int[] unboxedSwitchMap = new int[5];
    public static final int[] $SwitchMap$com$ixveza$utils$enums$Platform;

    static {
        try {
            unboxedSwitchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedSwitchMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedSwitchMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedSwitchMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            unboxedSwitchMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        // A constant missing at run time raises NoSuchFieldError, which is caught so its slot just
        // stays 0.
        $SwitchMap$com$ixveza$utils$enums$Platform = new int[Platform.values().length];
        try {
            $SwitchMap$com$ixveza$utils$enums$Platform[Platform.YIGAOXIN_GT6.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$Platform[Platform.YIGAOXIN_FYT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

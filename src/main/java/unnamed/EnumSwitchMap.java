/*
 * Builds two lookup tables that turn the ordinal of a BluetoothState or NetworkType constant into
 * a fixed small case number, so code can switch on these enums by indexing an int array. Each
 * array is sized to its enum's values() count and filled once in the static initializer; any slot
 * left unset stays 0, which matches no case.
 */
package unnamed;

import com.ixveza.utils.enums.BluetoothState;
import com.ixveza.utils.enums.NetworkType;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$com$ixveza$utils$enums$BluetoothState = new int[BluetoothState.values().length];
    public static final int[] $SwitchMap$com$ixveza$utils$enums$NetworkType;

    static {
        try {
            // Each assignment sits in its own try, so a constant absent at run time raises
            // NoSuchFieldError, is skipped, and the other entries are still filled; DISABLED gets
            // 1, ENABLED 2, CONNECTED 3.
            $SwitchMap$com$ixveza$utils$enums$BluetoothState[BluetoothState.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$BluetoothState[BluetoothState.ENABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$BluetoothState[BluetoothState.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // NetworkType numbers run 1 to 7 in declaration order below, from MOBILE_2G through NONE.
        $SwitchMap$com$ixveza$utils$enums$NetworkType = new int[NetworkType.values().length];
        try {
            $SwitchMap$com$ixveza$utils$enums$NetworkType[NetworkType.MOBILE_2G.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$NetworkType[NetworkType.MOBILE_3G.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$NetworkType[NetworkType.MOBILE_4G.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$NetworkType[NetworkType.MOBILE_5G.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$NetworkType[NetworkType.MOBILE_UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$NetworkType[NetworkType.WIFI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixveza$utils$enums$NetworkType[NetworkType.NONE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}

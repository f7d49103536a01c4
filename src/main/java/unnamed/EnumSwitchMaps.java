/*
 * Lookup tables that turn the ordinals of LecoApps and Platform into fixed case numbers starting
 * at 1, so that switches on those enums can be written as switches on ints. Each entry sits in its
 * own try block that catches NoSuchFieldError. A constant that cannot be resolved therefore leaves
 * its slot at 0 instead of failing class initialization, and the entries after it still fill.
 * Constants given no number here also stay 0, which matches no case.
 */
package unnamed;

import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.enums.Platform;

public abstract class EnumSwitchMaps {
    /**
     * Indexed by LecoApps ordinal; the table is sized from values(), so every ordinal is a valid
     * index.
     */
    public static final int[] $SwitchMap$com$ixveza$utils$enums$LecoApps = new int[LecoApps.values().length];
    /**
     * Final but assigned in the static block, after all LecoApps entries.
     */
    public static final int[] $SwitchMap$com$ixveza$utils$enums$Platform;

    static {
        try {
            // MUSIC maps to case 1, and the following constants to 2 through 15 in source order.
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.MUSIC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.DOWNLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.SETUP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.HOME.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.APPS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.RESTART.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.QUICKAPP.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.WALLPAPER_MODE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.EMBED_DOUBLE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.RESTINGSCREEN_MODE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.FULLSCREEN_MODE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.VOLUME.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.VOLUME_UP.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.VOLUME_DOWN.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$LecoApps[LecoApps.TRAFFIC_LIGHT.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        // Created here rather than at the declaration; Platform gets only two mapped entries.
        $SwitchMap$com$ixveza$utils$enums$Platform = new int[Platform.values().length];
        try {
            // YIGAOXIN_GT6 is case 1 and YIGAOXIN_FYT is case 2.
            $SwitchMap$com$ixveza$utils$enums$Platform[Platform.YIGAOXIN_GT6.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$ixveza$utils$enums$Platform[Platform.YIGAOXIN_FYT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

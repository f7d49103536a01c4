package unnamed;

import java.util.ArrayList;

/**
 * Parts of the screen that a theme's local config may restyle. Until the user picks items in the
 * "local config" dialog (themeUseConfigItems), every part is themed; after that only those whose
 * flag is set in themeConfigItems.
 */
public enum Features {
    WHITE_DOTS("White dots", 1);

    public final String label;
    public final int flag;

    Features(String label, int flag) {
        this.label = label;
        this.flag = flag;
    }

    /** The features the current theme config restyles. */
    public static ArrayList<Features> loadEnabled() {
        ArrayList<Features> enabled = new ArrayList<>();
        boolean picked = SettingStore.getBooleanItem(SettingStore.themeUseConfigItems);
        int flags = SettingStore.getIntItem(SettingStore.themeConfigItems);
        for (Features feature : values()) {
            if (!picked || (flags & feature.flag) != 0) {
                enabled.add(feature);
            }
        }
        return enabled;
    }

    public static ArrayList<Features> current() {
        return loadEnabled();
    }

    public static boolean isEnabled(ArrayList<Features> enabled, Features feature) {
        return enabled.contains(feature);
    }
}

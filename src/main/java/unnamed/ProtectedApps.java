package unnamed;

import com.ixveza.utils.model.AppInfo;

/**
 * Apps that task cleaning leaves alone. The app long-press menu toggles the flag "clean_" plus the
 * package name in ixveza_setting; set means the app is kept when the recent list is trimmed or
 * cleaned.
 */
public final class ProtectedApps {
    private ProtectedApps() {
    }

    public static boolean isProtected(AppInfo appInfo) {
        return SettingStore.readBoolean("ixveza_setting", "clean_" + appInfo.getPackageName(), false);
    }
}

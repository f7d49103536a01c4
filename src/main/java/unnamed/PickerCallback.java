package unnamed;

import com.ixveza.utils.model.AppInfo;

/**
 * What an app picker does with the chosen app. Kind 22 (the quick-app shortcut) opens it
 * through the home's launch route; the picker then closes.
 */
public final class PickerCallback implements PickedAppHandler {
    public final byte kind;

    public PickerCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(AppInfo appInfo) {
        AppLauncher.postOpenApp(appInfo);
        return false;
    }
}

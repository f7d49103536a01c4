package unnamed;

import android.app.Activity;

import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;

/**
 * What a picker does with the chosen app. Kind 8 (the music-player picker): the chosen app becomes
 * the music player (the launcher's own music page clears the choice), the caller is told, and a
 * player other than the current one is opened.
 */
public final class AppPickAction implements PickedAppHandler {
    public final AppInfo current;
    public final AppPickCallback listener;
    public final Activity activity;
    public final byte kind;

    public AppPickAction(AppInfo current, AppPickCallback listener, Activity activity, byte kind) {
        this.current = current;
        this.listener = listener;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean accept(AppInfo appInfo) {
        boolean builtIn = appInfo.getClassName().equals(LecoApps.MUSIC.getClassName());
        SettingStore.setStringItem(SettingStore.musicPlayerPackage, builtIn ? "" : appInfo.getPackageName());
        if (listener != null) {
            listener.onAppPicked(appInfo);
        }
        if (!builtIn && !appInfo.equals(current)) {
            AppLauncher.startApp(appInfo, false);
        }
        return false;
    }
}

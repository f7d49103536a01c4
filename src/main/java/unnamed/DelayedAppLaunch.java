package unnamed;

import android.content.Context;

import com.ixveza.utils.model.AppInfo;

import java.lang.ref.WeakReference;

/**
 * The delayed step of AppLauncher.openAppDelayed: launches the app on the default display once
 * the main activity has had time to resume.
 */
public final class DelayedAppLaunch implements Runnable {
    public final WeakReference<Context> reference;
    public final AppInfo appInfo;
    public final byte kind;

    public DelayedAppLaunch(WeakReference<Context> reference, AppInfo appInfo, byte kind) {
        this.reference = reference;
        this.appInfo = appInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppLauncher.launchOnDisplay(reference, appInfo);
    }
}

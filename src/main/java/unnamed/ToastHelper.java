package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.ixveza.App;
import com.ixveza.utils.enums.LecoApps;
import com.ixveza.utils.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * App list helpers (the launcher's own entries, music apps) and short toasts. The toast type
 * (1 info, 2 error, 3 success) picks the duration: errors stay longer.
 */
public abstract class ToastHelper {

    /**
     * The launcher's own entries shown among the apps, in LecoApps order; HOME, APPS, the ADDK
     * placeholder and UNKNOWN (no title) are not apps of their own. Without showHide, entries
     * hidden through "app_hide_" are left out.
     */
    public static List<AppInfo> getApps(boolean showHide) {
        List<AppInfo> apps = new ArrayList<>();
        for (LecoApps app : LecoApps.values()) {
            if (app == LecoApps.HOME || app == LecoApps.APPS || app == LecoApps.ADDK || app == LecoApps.UNKNOWN) {
                continue;
            }
            AppInfo info = app.getAppInfo();
            if (!showHide && SettingStore.readBoolean("ixveza_setting", "app_hide_" + info.toNameInfo(), false)) {
                continue;
            }
            apps.add(info);
        }
        return apps;
    }

    /** True when the package offers a media browser service or takes media-button broadcasts. */
    public static boolean isMusicPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent browser = new Intent("android.media.browse.MediaBrowserService").setPackage(packageName);
        if (!pm.queryIntentServices(browser, 0).isEmpty()) {
            return true;
        }
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(packageName);
        return !pm.queryBroadcastReceivers(button, 0).isEmpty();
    }

    public static void showToast(Context context, CharSequence text, int type) {
        Context ctx = context != null ? context : App.instance;
        Toast.makeText(ctx, text, type == 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int textRes, int type) {
        Context ctx = context != null ? context : App.instance;
        showToast(ctx, ctx.getString(textRes), type);
    }

    public static void showText(Context context, CharSequence text, int type) {
        showToast(context, text, type);
    }

    public static void show(Context context, CharSequence text, int type) {
        showToast(context, text, type);
    }

    public static void show(Context context, int textRes, int type) {
        showToast(context, textRes, type);
    }

    public static void showMessage(Context context, CharSequence text, int type) {
        showToast(context, text, type);
    }

    public static void showResource(Context context, int textRes, int type) {
        showToast(context, textRes, type);
    }
}

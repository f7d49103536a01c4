package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixveza.App;
import com.ixveza.utils.model.AppInfo;

import java.util.ArrayList;

/**
 * App-entry helpers ("package#class" names, resolving an installed app, activity state, logs),
 * and the base of list-page loaders, which receive each loaded page through
 * {@link #onDataLoaded}.
 */
public abstract class AppUtils2 {

    /** A page of items arrived; hasMore tells whether another page can be loaded. */
    public abstract void onDataLoaded(ArrayList list, boolean hasMore);

    /** "pkg#cls" as {pkg, cls}; without '#' the class part is "". */
    public static String[] splitPackageAndName(String nameInfo) {
        int i = nameInfo.indexOf('#');
        return i < 0 ? new String[]{nameInfo, ""} : new String[]{nameInfo.substring(0, i), nameInfo.substring(i + 1)};
    }

    /**
     * The installed app a stored "pkg#cls" names, or null when the text is empty or the package
     * is gone. Without a class part, the package's launcher activity is taken.
     */
    public static AppInfo resolveAppInfo(String nameInfo) {
        if (TextUtils.isEmpty(nameInfo)) {
            return null;
        }
        String[] parts = splitPackageAndName(nameInfo);
        PackageManager pm = App.instance.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(parts[0], 0);
            String cls = parts[1];
            CharSequence label = pi.applicationInfo.loadLabel(pm);
            if (TextUtils.isEmpty(cls)) {
                android.content.Intent launch = pm.getLaunchIntentForPackage(parts[0]);
                if (launch != null && launch.getComponent() != null) {
                    cls = launch.getComponent().getClassName();
                }
            } else {
                try {
                    ActivityInfo ai = pm.getActivityInfo(new android.content.ComponentName(parts[0], cls), 0);
                    label = ai.loadLabel(pm);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            return new AppInfo(label.toString(), parts[0], cls, pi.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void logException(Throwable e) {
        Log.e("ixveza", "error", e);
    }

    /** A message for the theme-studio tool, at the given log priority (3 debug ... 6 error). */
    public static void logToStudio(int priority, String message) {
        Log.println(priority, "Studio", message == null ? "" : message);
    }
}

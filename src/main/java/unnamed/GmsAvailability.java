/*
 * Decides whether Google Play services can be used on the device. A failure while listing
 * installer sessions gives false, and a pending install session for the package gives true.
 * Otherwise the installed package's application info decides, and a missing package gives false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.UserManager;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GmsAvailability {
    public static final int NONE = 0;
    public static boolean checked = false;
    public static boolean restrictedFlag = false;
    public static final AtomicBoolean gmsSessionCheck = new AtomicBoolean();
    public static final AtomicBoolean sessionCheckInProgress = new AtomicBoolean();
    public static boolean isPlayServicesAvailable(Context context) {
        boolean isGmsPackage = "com.google.android.gms".equals("com.google.android.gms");
        Collection<PackageInstaller.SessionInfo> sessions;
        try {
            // Any exception while reading installer sessions is treated as unavailable rather than
            // passed on.
            sessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        } catch (Exception e) {
            return false;
        }
        // A pending install session of Play services counts as available
        for (PackageInstaller.SessionInfo session : sessions) {
            if ("com.google.android.gms".equals(session.getAppPackageName())) {
                return true;
            }
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // 8192: also match uninstalled packages
            ApplicationInfo info = packageManager.getApplicationInfo("com.google.android.gms", 8192);
            if (isGmsPackage) {
                // Here the answer is simply whether the installed package is enabled.
                return info.enabled;
            }
            if (!info.enabled) {
                return false;
            }
            Object userManager = context.getSystemService(Context.USER_SERVICE);
            NullChecks.checkNotNull(userManager);
            // For an enabled package, the calling app's own application restrictions are read; a
            // restricted_profile value of "true" makes the result false.
            BaseBundle restrictions = ((UserManager) userManager).getApplicationRestrictions(context.getPackageName());
            // A missing restrictions bundle counts as available.
            return restrictions == null || !"true".equals(restrictions.getString("restricted_profile"));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

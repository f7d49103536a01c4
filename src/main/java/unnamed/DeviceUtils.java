package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;

import com.ixveza.App;

import java.io.File;
import java.util.Locale;

/**
 * Facts about the device and the edition the app runs as: tablet or car screen, the vendor
 * edition ("YGX", with its own name and icon), the top activity, installing an update.
 */
public final class DeviceUtils implements SelectionHandler {

    /** This build is the standard edition, not the vendor (YGX) one. */
    private static final boolean YGX_EDITION = false;

    /** Set while the update dialog is showing. */
    public static boolean dialogShown;
    /** Set while the system restricts overlays; the floating map stays hidden. */
    public static boolean restricted;

    private static volatile DeviceUtils instance;

    /** Off while the start-up permission prompt is pending. */
    public boolean active = true;
    public boolean tablet;

    private DeviceUtils() {
        refresh(true);
    }

    public static DeviceUtils getInstance() {
        if (instance == null) {
            synchronized (DeviceUtils.class) {
                if (instance == null) {
                    instance = new DeviceUtils();
                }
            }
        }
        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The update dialog's install button: value is the downloaded package's path. */
    @Override
    public void onSelected(String value) {
        installApk(App.instance, new File(value), true);
    }

    /** Re-reads the screen facts (after a permission or configuration change). */
    public void refresh(boolean force) {
        Configuration c = App.instance.getResources().getConfiguration();
        tablet = c.smallestScreenWidthDp >= 600;
    }

    public static Context getAppContext() {
        return App.instance;
    }

    public static boolean isTablet() {
        return getInstance().tablet;
    }

    /** Shown on a tablet held upright rather than on a car screen. */
    public static boolean isPadDisplayed() {
        return isTablet() && App.instance.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isChineseRegion() {
        return "CN".equals(Locale.getDefault().getCountry());
    }

    public static boolean isYgxDevice() {
        return YGX_EDITION;
    }

    public static boolean isYgxEdition() {
        return YGX_EDITION;
    }

    public static boolean isYgxVersion() {
        return YGX_EDITION;
    }

    /** The vendor edition shows a compact status bar. */
    public static boolean isCompactMode() {
        return YGX_EDITION;
    }

    public static boolean useAlternateLauncherIcon() {
        return YGX_EDITION;
    }

    /** Vendor units that show embedded apps only (no floating map). */
    public static boolean isSpecialDevice() {
        return YGX_EDITION;
    }

    /** Vendor units whose embedded app stays fixed. */
    public static boolean isFixedEmbedDevice() {
        return YGX_EDITION;
    }

    /** A tablet keeps room for the system's bottom bar. */
    public static boolean needsBottomMargin() {
        return isPadDisplayed();
    }

    /** Opens the package installer for a downloaded update; a new task when not silent. */
    public static void installApk(Context context, File apk, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The update file downloaded last; the update dialog installs it. */
    public String downloadedVersion;

    public void setDownloadedVersion(String path) {
        downloadedVersion = path;
    }
}

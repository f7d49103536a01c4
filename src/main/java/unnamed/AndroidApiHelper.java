/*
 * Wraps single Android framework calls, several of them from later API levels, in static methods
 * that pass their arguments straight through. Two methods hold logic of their own.
 * addViewWhenAttached shows a view over an activity either now or once its decor view is attached.
 * getAppVersionCode reads the app's version code once and keeps it in cachedVersionCode for later
 * calls.
 */
package unnamed;

import com.kongzue.dialogx.util.WindowUtil;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Abstract and made of static members only, so it is used through the class name.
 */
public abstract class AndroidApiHelper {

    public static void applyFirstBaselineToTop(TextView view, int height) {
        view.setFirstBaselineToTopHeight(height);
    }

    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static Typeface createTypeface(Typeface base, int weight, boolean italic) {
        return Typeface.create(base, weight, italic);
    }

    public static String[] getDigitStringsCompat(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView view) {
        return view.getTextMetricsParams();
    }

    /**
     * The icon accessors take Object and cast it to Icon, so passing any other type throws
     * ClassCastException.
     */
    public static int getIconType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static int getIconResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static String getIconResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static Uri getIconUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    /**
     * Each cutout getter returns the safe inset for one side, in pixels, as the DisplayCutout
     * reports it.
     */
    public static int getCutoutLeft(DisplayCutout cutout) {
        return cutout.getSafeInsetLeft();
    }

    public static int getCutoutTop(DisplayCutout cutout) {
        return cutout.getSafeInsetTop();
    }

    public static int getCutoutRight(DisplayCutout cutout) {
        return cutout.getSafeInsetRight();
    }

    public static int getCutoutBottom(DisplayCutout cutout) {
        return cutout.getSafeInsetBottom();
    }

    public static void applySemanticAction(Notification.Action.Builder builder) {
        builder.setSemanticAction(0);
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration config) {
        return config.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static int getHoverSlop(ViewConfiguration config) {
        return config.getScaledHoverSlop();
    }

    /**
     * Shows the view in a window of its own over the activity: DialogX's WindowUtil, whose
     * window-adding code was inlined here. With interceptMatch false the touches the view does not
     * take go on to the activity.
     */
    public static void addViewToWindow(android.app.Activity activity, View view, boolean interceptMatch) {
        WindowUtil.show(activity, view, interceptMatch);
    }

    public static void addViewWhenAttached(android.app.Activity activity, View view, boolean interceptMatch) {
        try {
            // If the decor view is already attached, the view is shown at once. Otherwise a
            // ShowViewTask with the same three arguments is posted to the decor view, which holds
            // it until the view attaches.
            boolean alreadyAttached = activity.getWindow().getDecorView().isAttachedToWindow();
            if (alreadyAttached) {
                addViewToWindow(activity, view, interceptMatch);
            } else {
                activity.getWindow().getDecorView().post(new ShowViewTask(activity, view, interceptMatch));
            }
        } catch (Exception e) {
            // Any exception above lands here, including getWindow called on a null activity. The
            // view is then shown directly only for a live activity, so a null or destroyed
            // activity shows nothing.
            if (activity != null && !activity.isDestroyed()) {
                addViewToWindow(activity, view, interceptMatch);
            }
        }
    }

    /**
     * Holds the version code after the first successful read; 0 means not read yet. An app whose
     * real version code is 0 is therefore queried again on every call.
     */
    public static long cachedVersionCode = 0L;
    public static String appVersionName;

    public static long getAppVersionCode(Context context) {
        if (cachedVersionCode != 0L) {
            return cachedVersionCode;
        }
        try {
            PackageManager pm = context.getPackageManager();
            String pkg = context.getPackageName();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            long versionCode;
            // From API 28 the long version code is read; older releases only have the int
            // versionCode field, which is widened to long here.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }
            cachedVersionCode = versionCode;
            return versionCode;
        } catch (Exception e) {
            // A failed lookup returns -1 and leaves the cache at 0, so the next call tries again.
            e.printStackTrace();
            return -1L;
        }
    }

    public static Handler createAsyncHandlerFromLooper(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static long getPackageLongVersionCode(PackageInfo pi) {
        return pi.getLongVersionCode();
    }
}

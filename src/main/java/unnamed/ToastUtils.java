/*
 * Toasts, message dialogs, permission and process checks, circle geometry, buffer and duration
 * formatting, and apps-card config all live here as static helpers. The many toast entry points
 * are aliases that end in the String overload of showToast; resource ids are resolved through
 * text() first. That overload runs the toast at once on the main thread or posts it through the
 * shared MAIN handler. The dialog helpers all build an AlertDialog whose positive button calls the
 * action's refresh(). readAppConfig prefers a JSON config saved under the current theme and card
 * tag, and builds one from XML attributes only when none is saved.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixveza.App;
import com.ixveza.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Short messages (toasts), tip and confirm dialogs, permission checks, and the polar-point
 * helpers of the visualizers.
 *
 * <p>A message carries a kind: 1 information, 2 warning or error, 3 success. Warnings stay on
 * screen longer.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper when the class loads; toasts requested from other threads are
     * queued here.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Only static members; no instances.
     */
    private ToastUtils() {
    }

    // ---- toasts ----

    /** Shows text on the main thread; empty text shows nothing. */
    public static void showToast(Context context, String message, int kind) {
        // Null or empty text returns here, so a resource that failed to resolve in text() also
        // shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The application context is used for the toast; a null context falls back to
        // App.instance.
        Context ctx = context != null ? context.getApplicationContext() : App.instance;
        // Only kind 2 gets LENGTH_LONG; kinds 1, 3 and any other value get LENGTH_SHORT.
        Runnable show = () -> Toast.makeText(ctx, message, kind == 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        // On the main thread the toast shows synchronously; from any other thread it is posted and
        // appears after this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void showToast(Context context, int resId, int kind) {
        // An unknown id makes text() return null, which the String overload drops without a toast.
        showToast(context, text(context, resId), kind);
    }

    /**
     * This and the following one-line overloads are aliases; each reaches one of the two showToast
     * overloads.
     */
    public static void showToastRes(Context context, int resId, int kind) {
        showToast(context, resId, kind);
    }

    public static void showToastResource(Context context, int resId, int kind) {
        showToastRes(context, resId, kind);
    }

    public static void showResourceToast(Context context, int resId, int kind) {
        showToastRes(context, resId, kind);
    }

    public static void showResource(Context context, int resId, int kind) {
        showToastRes(context, resId, kind);
    }

    public static void show(Context context, int resId, int kind) {
        showToastRes(context, resId, kind);
    }

    public static void showTextRes(Context context, int resId, int kind) {
        showToastRes(context, resId, kind);
    }

    public static void showMessageRes(Context context, int resId, int kind) {
        showToastRes(context, resId, kind);
    }

    public static void showToastWithDuration(Context context, int resId, int kind) {
        showToastRes(context, resId, kind);
    }

    public static void showToastWithDuration(Context context, String message, int kind) {
        showToast(context, message, kind);
    }

    public static void showText(Context context, String message, int kind) {
        showToast(context, message, kind);
    }

    public static void showToastText(Context context, String message, int kind) {
        showToast(context, message, kind);
    }

    public static void showMessage(Context context, String message, int kind) {
        showToast(context, message, kind);
    }

    public static void showMessageToast(Context context, String message, int kind) {
        showToast(context, message, kind);
    }

    public static void showToastMessage(Context context, String message, int kind) {
        showToast(context, message, kind);
    }

    public static void showToastOnActivity(Activity activity, String message, int kind) {
        showToast(activity, message, kind);
    }

    private static String text(Context context, int resId) {
        Context ctx = context != null ? context : App.instance;
        try {
            // Any exception from the lookup, such as a missing resource, is turned into null
            // instead of propagating.
            return ctx.getString(resId);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- dialogs ----

    /**
     * A tip with a confirm button that runs the action and a cancel button. Kind 1 is a login
     * tip, 2 a membership tip; both read the same way here.
     */
    public static void showTipsDialog(int kind, Refreshable2 action, Context context, String message,
                                      String confirmText, boolean cancelable) {
        // kind is not used; every kind produces the same dialog.
        showDialog(context, message, confirmText, action, cancelable);
    }

    public static void showConfirmDialog(int kind, Refreshable2 action, Context context, String title,
                                         String message, boolean cancelable) {
        // Unlike showDialog, the title is the caller's text and the positive button uses the
        // system OK label.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(R.string.msg_cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> action.refresh());
        builder.show();
    }

    public static void showActionDialog(int kind, Refreshable2 action, Context context, String message,
                                        String confirmText, boolean cancelable) {
        showDialog(context, message, confirmText, action, cancelable);
    }

    public static void showActionToast(int kind, Refreshable2 action, Context context, String message,
                                       String confirmText, boolean cancelable) {
        showDialog(context, message, confirmText, action, cancelable);
    }

    private static void showDialog(Context context, String message, String confirmText, Refreshable2 action,
                                   boolean cancelable) {
        // Title is fixed to msg_tips; the negative button has no listener and only dismisses, so
        // the action runs only on confirm.
        new AlertDialog.Builder(context).setTitle(R.string.msg_tips).setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(R.string.msg_cancel, null)
                .setPositiveButton(confirmText, (d, w) -> action.refresh())
                .show();
    }

    // ---- permissions and activities ----

    public static int checkSelfPermission(Context context, String permission) {
        // Checks against this process's own pid and uid; the result is
        // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The outcome arrives in the activity's onRequestPermissionsResult with this requestCode.
        activity.requestPermissions(permissions, requestCode);
    }

    public static Activity getActivityFromContext(Context context) {
        // Walks the base-context chain until an Activity appears; a chain ending in a non-wrapper
        // context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isAppRunning(Context context, String packageName) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Each getRunningAppProcesses call queries the system again; a null list is treated as not
        // running.
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Matches any package hosted in a process, not only the process name.
            if (info.pkgList != null) {
                for (String pkg : info.pkgList) {
                    if (pkg.equals(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ---- geometry and buffers ----

    /** The point at radius r and angle (degrees) around (cx, cy). */
    public static void polarPoint(float cx, float cy, float r, float degrees, PointF out) {
        // Angle 0 points along +x; with screen y growing downward, 90 degrees is below the centre:
        // (100, 100), r 50, 90° gives (100, 150).
        double rad = Math.toRadians(degrees);
        out.set((float) (cx + r * Math.cos(rad)), (float) (cy + r * Math.sin(rad)));
    }

    public static void polarPoint(float cx, float cy, float r, float degrees, Point out) {
        double rad = Math.toRadians(degrees);
        // Rounds to the nearest pixel: centre (0, 0), r 10, 45° gives 7.07 each way, so (7, 7).
        out.set((int) Math.round(cx + r * Math.cos(rad)), (int) Math.round(cy + r * Math.sin(rad)));
    }

    public static void polarToPoint(float cx, float cy, float r, float degrees, PointF out) {
        // This and the following overloads only forward to polarPoint with the matching output
        // type.
        polarPoint(cx, cy, r, degrees, out);
    }

    public static void polarToPoint(float cx, float cy, float r, float degrees, Point out) {
        polarPoint(cx, cy, r, degrees, out);
    }

    public static void polarPointAt(float cx, float cy, float r, float degrees, PointF out) {
        polarPoint(cx, cy, r, degrees, out);
    }

    public static void polarPointAt(float cx, float cy, float r, float degrees, Point out) {
        polarPoint(cx, cy, r, degrees, out);
    }

    public static void pointOnCircle(float cx, float cy, float r, float degrees, Point out) {
        polarPoint(cx, cy, r, degrees, out);
    }

    public static void pointOnCircle(float cx, float cy, float r, float degrees, PointF out) {
        polarPoint(cx, cy, r, degrees, out);
    }

    /** A direct float buffer in native order, as GL vertex arrays need. */
    public static FloatBuffer createFloatBuffer(int floats) {
        // Four bytes per float, so 8 floats allocate 32 bytes.
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /** Nanoseconds as a short text: "12 µs", "3 ms", "2 s". */
    public static String formatDuration(long nanos) {
        if (nanos < 1_000_000L) {
            // Adding half a unit rounds half up: 1_499 ns gives 1 µs, 1_500 ns gives 2 µs; 999_999
            // ns gives "1000 µs", not "1 ms".
            return (nanos + 500) / 1000 + " µs";
        }
        if (nanos < 1_000_000_000L) {
            // Same rounding: 999_999_999 ns prints as "1000 ms".
            return (nanos + 500_000) / 1_000_000 + " ms";
        }
        // 2_500_000_000 ns rounds to "3 s".
        return (nanos + 500_000_000) / 1_000_000_000L + " s";
    }

    // ---- apps cards ----

    /**
     * The app config of an apps card built from XML: tag (7), icon size (5) and label size (6)
     * as dimensions, icon radius (8) and round icons (9) of StyleableAttrs2.APPS_CARD. A config
     * stored for the tag wins.
     */
    public static com.ixveza.utils.model.AppConfig readAppConfig(Context context, android.content.res.TypedArray attrs) {
        String tag = attrs.getString(7);
        if (TextUtils.isEmpty(tag)) {
            // A missing tag becomes empty, so the saved-config key is then built from the theme
            // name alone.
            tag = "";
        }
        // A saved config replaces all XML values; none of the attributes below are read then.
        com.ixveza.utils.model.AppConfig stored = loadAppConfig(tag);
        if (stored != null) {
            return stored;
        }
        // Attribute dimensions come in pixels; dividing by density gives dp for the icon and by
        // scaledDensity gives sp for the label, e.g. 144 px at density 3 is 48 dp.
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return com.ixveza.utils.model.AppConfig.build(tag)
                .setIconSize(Math.round(attrs.getDimension(5, 0f) / density))
                .setNameSize(attrs.getDimension(6, 0f) / scaledDensity)
                .setIconRadius(attrs.getInteger(8, 0))
                .setIconRound(attrs.getBoolean(9, false));
    }

    /** The config an apps card saved for its tag under the current theme, or null. */
    public static com.ixveza.utils.model.AppConfig loadAppConfig(String tag) {
        // The key joins the current theme name and the tag, so each theme keeps its own config per
        // card; the empty default means nothing was saved.
        String json = SettingStore.readString("ixveza_setting", "app_config_" + ThemeUtils.themeName + tag, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return (com.ixveza.utils.model.AppConfig) JsonUtils.fromJson(json, com.ixveza.utils.model.AppConfig.class);
    }

    /**
     * Applies an app event to a row of app slots: a removed package's slots show the add
     * placeholder again (2), a renamed app its new label (4), a changed icon is resolved again
     * (5). When a slot changed, onChanged gets the adapter (to save the row).
     */
    public static void handleLaunchRequest(AppListCallback row, LaunchRequest event,
                                           java.util.function.Consumer<BaseListAdapter> onChanged) {
        BaseListAdapter adapter = row.getAdapter();
        com.ixveza.utils.model.AppInfo target = event.appInfo;
        // Without an adapter or an app in the event, nothing changes and onChanged is not called.
        if (adapter == null || target == null) {
            return;
        }
        boolean changed = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            com.ixveza.utils.model.AppInfo app = (com.ixveza.utils.model.AppInfo) adapter.getItem(i);
            // Removal (2) matches by package name, so every slot of that package is cleared; other
            // actions match the exact entry through toNameInfo.
            if (app == null || (event.action == 2 ? !target.getPackageName().equals(app.getPackageName())
                    : !target.toNameInfo().equals(app.toNameInfo()))) {
                continue;
            }
            if (event.action == 2) {
                adapter.setItem(i, com.ixveza.utils.enums.LecoApps.ADDK.getAppInfo());
            } else if (event.action == 4 && event.label != null) {
                // The renamed entry keeps the old package, class and version and carries over the
                // icon info.
                com.ixveza.utils.model.AppInfo renamed = new com.ixveza.utils.model.AppInfo(event.label,
                        app.getPackageName(), app.getClassName(), app.getVersionCode());
                renamed.setAppIconInfo(app.getAppIconInfo());
                adapter.setItem(i, renamed);
            } else if (event.action == 5) {
                // Dropping the cached icon and the slot's icon info makes the next bind load the
                // icon again; the slot keeps the same object, so only a redraw is requested.
                AppIconLoader.appIconCache.remove(app.toNameInfo());
                app.setAppIconInfo(null);
                adapter.notifyItemChanged(i);
            } else {
                // Unhandled actions leave the slot as it is and do not set changed.
                continue;
            }
            changed = true;
        }
        // onChanged runs once after the loop, however many slots changed.
        if (changed && onChanged != null) {
            onChanged.accept(adapter);
        }
    }
}

/*
 * Static helpers the widget views call for orientation, dp-to-pixel conversion, app strings and
 * package checks through the App instance, the start-up service flag, and the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.TypedValue;

import com.ixveza.App;
import com.ixveza.service.AutoService;

import org.greenrobot.eventbus.EventBus;

/** Screen, string and event-bus helpers of the widget views. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static float dpToPx(Context context, float dp) {
        // applyDimension scales by the display density, so 10 dp on a density-2.0 screen gives 20
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String getString(int resId) {
        return App.instance.getString(resId);
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra package details; only a NameNotFoundException counts as not
            // installed.
            App.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the start-up task service is running (it is stopped before the layout is edited). */
    public static boolean isAutoServiceEnabled() {
        return AutoService.running;
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Same as registerEventBus; both names lead to the one guarded registration.
     */
    public static void registerEvents(Object subscriber) {
        registerEventBus(subscriber);
    }

    /** A subscriber is registered once, however often its view is attached. */
    public static void registerEventBus(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // EventBus throws when the same subscriber registers twice, so this check keeps repeated
        // attaches from failing.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregisterEventBus(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}

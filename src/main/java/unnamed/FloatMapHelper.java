/*
 * Asks the app named by a BlurCard's AppInfo to show or close a floating map by sending "showmap"
 * and "closemap" broadcasts. showFloatMap checks global UI flags and the card's app. It then gets
 * the card's screen rectangle from computeFloatBounds, which corrects x for a side navigation bar
 * through getNavBarWidthOffset, adds the configured margins and broadcasts the rectangle with the
 * corner radius. Cards with a map requested stay in pendingViews, and active tracks whether that
 * set holds any card. A failed check removes the card from the set and its corner state in
 * FloatCornerManager, the same cleanup closeMapBroadcast does before its close broadcast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.FloatRadiusMode;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.SystemBarMode;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.widget.lview.LPageView;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class FloatMapHelper {

    /**
     * Identity-based set: cards are matched by reference, not equals, so two equal but distinct
     * cards are tracked separately.
     */
    public static final Set pendingViews = Collections.newSetFromMap(new IdentityHashMap());
    /**
     * True while pendingViews holds any card; in this class it is set by showFloatMap and
     * recomputed by removePendingView.
     */
    public static boolean active;

    /**
     * Any exception from the launch lookup or startActivity is swallowed, which also skips the
     * toast and the delayed task.
     */
    public static void openApp(Context context, AppInfo appInfo) {
        try {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
            context.startActivity(launchIntentForPackage);
            AppUtils.showToastResource(R.string.float_app_auto_open);
            // DelayedTask kind 17 is posted through MainThreads with a 5000 ms delay.
            MainThreads.postDelayed(new DelayedTask((byte) 17), 5000L);
        } catch (Exception unused) {
        }
    }

    public static void removePendingView(BlurCard blurCard) {
        Collection views = pendingViews;
        views.remove(blurCard);
        // Recomputed after each removal, so active turns false once the last card leaves; removing
        // a card that is not present leaves the set unchanged.
        active = !(views.isEmpty());
    }

    public static void showFloatMap(BlurCard blurCard) {
        // Every condition must hold: card ready, LPageView allowing it (null counts as allowed),
        // no mode dialog shown, no focus, not blocked, not restricted, pageState other than 1 and
        // the home page current; otherwise the card is cleaned up.
        if (blurCard.isReady() && (LPageView.getCanShowFloatMap() == null || LPageView.getCanShowFloatMap()) && !ModeDialogClickListener.dialogShown && !FocusHost.focused && !MapGuard.blocked && !DeviceUtils.restricted && PageListener.pageState != 1 && IndexPage.getCurrentPage() == IndexPage.HOME) {
            AppInfo appInfo = blurCard.getAppInfo();
            // A missing or uninstalled app leaves no target for the broadcast.
            if (appInfo == null || !appInfo.isInstalled()) {
                removePendingView(blurCard);
                FloatCornerManager.removeCorner(blurCard);
                return;
            }
            int[] locationBuffer = computeFloatBounds(blurCard);
            // computeFloatBounds returns null on any failure; the length check guards the four
            // writes below.
            if (locationBuffer != null && locationBuffer.length >= 4) {
                int leftMargin = SettingStore.getIntItem(SettingStore.FLOAT_APP_LEFT_MARGIN);
                int topMargin = SettingStore.getIntItem(SettingStore.FLOAT_APP_TOP_MARGIN);
                // Slots 2 and 3 hold right and bottom edges, so adding the margins to all four
                // moves the rectangle without resizing it, e.g. 100,50,400,250 with margins 10,20
                // becomes 110,70,410,270.
                locationBuffer[0] = locationBuffer[0] + leftMargin;
                locationBuffer[1] = locationBuffer[1] + topMargin;
                locationBuffer[2] = leftMargin + locationBuffer[2];
                locationBuffer[3] = topMargin + locationBuffer[3];
                Context context = blurCard.getContext();
                String packageName = appInfo.getPackageName();
                float floatCornerRadius = blurCard.getFloatCornerRadius();
                Intent intent = new Intent("com.autonavi.plus.showmap");
                // Without a package name the broadcast is not limited to one package.
                if (!TextUtils.isEmpty(packageName)) {
                    intent.setPackage(packageName);
                }
                intent.putExtra("x", locationBuffer[0]);
                intent.putExtra("y", locationBuffer[1]);
                intent.putExtra("w", locationBuffer[2]);
                intent.putExtra("h", locationBuffer[3]);
                intent.putExtra("r", floatCornerRadius);
                context.sendBroadcast(intent);
                // The card is recorded only after the broadcast has been sent.
                pendingViews.add(blurCard);
                active = true;
                CornerState specialCornerState = FloatCornerManager.getState(blurCard);
                if (specialCornerState == null) {
                    return;
                } else {
                    // The runnable captures the count as it was at posting time, 300 ms before it
                    // runs; a later show raises pendingCount past that captured value.
                    int count = specialCornerState.pendingCount + 1;
                    specialCornerState.pendingCount = count;
                    MainThreads.postDelayed(new TaggedRunnable(blurCard, specialCornerState, count, (byte) 3), 300L);
                }
            } else {
                removePendingView(blurCard);
                FloatCornerManager.removeCorner(blurCard);
            }
        } else {
            removePendingView(blurCard);
            FloatCornerManager.removeCorner(blurCard);
        }
    }

    /**
     * Local state is cleared first, even when the app is gone and no close broadcast is sent.
     */
    public static void closeMapBroadcast(BlurCard blurCard) {
        removePendingView(blurCard);
        FloatCornerManager.removeCorner(blurCard);
        AppInfo appInfo = blurCard.getAppInfo();
        if (appInfo != null && appInfo.isInstalled()) {
            Context context = blurCard.getContext();
            String packageName = appInfo.getPackageName();
            Intent intent = new Intent("com.autonavi.plus.closemap");
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            context.sendBroadcast(intent);
        }
    }

    /**
     * Fills the array from getLocationBuffer as left, top, right, bottom in screen pixels and
     * returns it; any exception yields null.
     */
    public static int[] computeFloatBounds(BlurCard blurCard) {
        try {
            int[] locationBuffer = blurCard.getLocationBuffer();
            View floatView = null;
            // Outside SIMULATE radius mode and float video mode the float view is measured;
            // otherwise the child view is.
            if (FloatRadiusMode.getMode() != FloatRadiusMode.SIMULATE && !FloatCornerManager.isFloatVideoMode()) {
                floatView = blurCard.getFloatView();
            } else {
                floatView = blurCard.getChildView();
            }
            if (floatView == null) {
                return null;
            }
            // Writes screen x and y into slots 0 and 1; a buffer shorter than four entries throws
            // below and ends in a null return.
            floatView.getLocationOnScreen(locationBuffer);
            // With rectify on, x is reduced by the whole width difference reported by
            // getNavBarWidthOffset.
            if (SettingStore.getBooleanItem(SettingStore.FLOAT_APP_RECTIFY)) {
                locationBuffer[0] = locationBuffer[0] - getNavBarWidthOffset(blurCard);
            } else {
                //不校正，需判断是否是横屏导航
                boolean button = false;
                // A context that is not an Activity makes this cast throw, which also ends in a
                // null return.
                Activity activity = (Activity) blurCard.getContext();
                SystemBarMode showMode = SystemBarMode.getShowMode();
                // Only the three system navigation modes are considered; in any other mode x is
                // left as measured.
                if ((showMode == SystemBarMode.SYSTEM_STATUS_NAVIG || showMode == SystemBarMode.LECO_STATUS_SYSTEM_NAVIG || showMode == SystemBarMode.SYSTEM_NAVIG) && SystemBarMode.isNavigationBarOnSide(activity)) {
                    button = true;
                }
                if (button) {
                    //横屏，偏移 = 底边导航高度
                    locationBuffer[0] = locationBuffer[0] - SystemBarMode.getNavigationBarHeight(floatView.getContext());
                }
            }
            // Right and bottom come from the measured size, e.g. x 100 and width 300 give right
            // 400; a view not yet measured reports size 0.
            locationBuffer[2] = locationBuffer[0] + floatView.getMeasuredWidth();
            locationBuffer[3] = locationBuffer[1] + floatView.getMeasuredHeight();
            return locationBuffer;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Returns how much narrower the usable width is than the full display width, or 0 when they
     * match or no window manager is available.
     */
    public static int getNavBarWidthOffset(BlurCard blurCard) {
        Context context = blurCard.getContext();
        if (context == null) {
            return 0;
        }
        // API 30 and later use WindowMetrics; older versions compare the real and visible display
        // sizes.
        if (Build.VERSION.SDK_INT >= 30) {
            Context context2 = blurCard.getContext();
            WindowManager service;
            if (context2 != null && (service = context2.getSystemService(WindowManager.class)) != null) {
                // E.g. maximum width 2400, current bounds 2400 and insets of 0 left and 120 right
                // give usable width 2280 and an offset of 120.
                int maxWidth = service.getMaximumWindowMetrics().getBounds().width();
                WindowMetrics currentWindowMetrics = service.getCurrentWindowMetrics();
                Rect bounds = currentWindowMetrics.getBounds();
                Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
                int usableWidth = bounds.width() - (insetsIgnoringVisibility.left + insetsIgnoringVisibility.right);
                return maxWidth != usableWidth ? maxWidth - usableWidth : 0;
            }
            return 0;
        }
        WindowManager windowManager;
        if (context instanceof MainActivity) {
            windowManager = ((MainActivity) context).getWindowManager();
        } else {
            // Other contexts look the service up by the "window" name.
            windowManager = (WindowManager) context.getSystemService("window");
        }
        if (windowManager == null) {
            return 0;
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics includes system decoration and getSize excludes it, e.g. real 1920 and
        // visible 1800 give an offset of 120.
        defaultDisplay.getRealMetrics(displayMetrics);
        int realWidth = displayMetrics.widthPixels;
        Point point = new Point();
        defaultDisplay.getSize(point);
        int visibleWidth = point.x;
        return realWidth != visibleWidth ? realWidth - visibleWidth : 0;
    }

}

/*
 * Manages one app-wide floating traffic-light window through static state: floatWindowHolder keeps
 * the FloatingWindow as primary and its content view as secondary, and showing mirrors whether it
 * was last shown. attach is the entry point: outside a Chinese locale it tears the window down,
 * otherwise it reconciles preferences, then either waits for login or shows the window when the
 * show preference allows. showTrafficLight reuses or builds the window, hideTrafficLight dismisses
 * it, and showSettingsDialog offers options in a dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.AutoService;
import com.ixveza.widget.view.TrafficLightFloatView;

import java.lang.ref.WeakReference;

public abstract class TrafficLightManager {
    public static int lastX = -1;
    public static int lastY = -1;
    /**
     * Both holder slots are null while nothing is shown.
     */
    public static final TaggedHolder2 floatWindowHolder = new TaggedHolder2((byte) 8, false);
    public static boolean showing = false;

    /**
     * Weak, so a closed dialog can still be collected.
     */
    public static WeakReference dialogRef = new WeakReference(null);
    public static boolean dialogShowing = false;
    /**
     * One shared listener whose registered flag stops attach from registering it twice.
     */
    public static final LoginEventHandler readyListener = new LoginEventHandler();

    public static void showTrafficLight(Activity context, boolean persist) {
        // Outside the locale the window is torn down without touching preferences.
        if (!AppUtils.isChineseLocale()) {
            hideTrafficLight(false);
            return;
        }
        try {
            // A destroyed activity or a failed overlay check returns early, leaving showing as it
            // was.
            if (AppUtils.isActivityDestroyed(context) || !canShowFloatWindow(context)) {
                return;
            }
            FloatingWindow window = (FloatingWindow) floatWindowHolder.primary;

            if (window != null) {
                if (!window.showing) {
                    window.show();
                }
                showing = true;
                // persist records the choice to show and marks set-up done, so syncFloatFlags
                // leaves the flags alone.
                if (persist) {
                    SettingStore.setBooleanItem(SettingStore.trafficLightFloatShow, true);
                    SettingStore.setBooleanItem(SettingStore.trafficLightFloatInit, true);
                }
                return;
            }

            TrafficLightFloatView view = (TrafficLightFloatView) floatWindowHolder.secondary;
            // The content view is kept across windows and built on the application context at 170
            // by 50 dp.
            if (view == null) {
                floatWindowHolder.secondary = new TrafficLightFloatView(context.getApplicationContext());

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AppUtils.dp2px(context, 170.0F), AppUtils.dp2px(context, 50.0F));
                ((TrafficLightFloatView) floatWindowHolder.secondary).setLayoutParams(params);
            }

            FloatingWindow floatWindow = new FloatingWindow(context.getApplication());
            floatWindow.setContentView((TrafficLightFloatView) floatWindowHolder.secondary);
            floatWindow.setSize(AppUtils.dp2px(context, 170.0F), AppUtils.dp2px(context, 50.0F));
            // The window manager belongs to the activity's display, so the window appears there.
            floatWindow.windowManager = AppUtils.getWindowManagerForDisplay(context, AppUtils.getDisplayId(context));

            PreferenceKey item = SettingStore.trafficLightFloatPositionInit;

            // Saved coordinates, floored at 0, are used once the position flag is set; otherwise x
            // centres the window and y is 10 dp. At 1080 pixels wide and density 2, 170 dp is 340
            // pixels and x is 370.
            int windowX = (SettingStore.getBooleanItem(item)) ? Math.max(0, SettingStore.getIntItem(SettingStore.trafficLightFloatX))
                    : Math.max(0, (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dp2px(context, 170.0F)) / 2);
            int windowY = (SettingStore.getBooleanItemIn(item.summary, item, false)) ? Math.max(0, SettingStore.getIntItem(SettingStore.trafficLightFloatY)) : AppUtils.dp2px(context, 10.0F);

            floatWindow.setGravity(51, windowX, windowY);
            floatWindow.setTouchListener(new ScreenPositionTracker());


            // Stored before show, so if show throws the window stays held and the next call takes
            // the reuse branch.
            floatWindowHolder.primary = floatWindow;

            floatWindow.show();
            showing = true;
            if (persist) {
                SettingStore.setBooleanItem(SettingStore.trafficLightFloatShow, true);
                SettingStore.setBooleanItem(SettingStore.trafficLightFloatInit, true);
            }

        } catch (Exception e) {
            // Any failure leaves showing false and writes no preferences.
            showing = false;
        }
    }

    /**
     * Waiting is cleared and show and set-up turned on first. A positive delay posts DelayedTask
     * 13 after j milliseconds; zero or less shows at once.
     */
    public static void showTrafficLightDelayed(Activity activity, long j) {
        SettingStore.setBooleanItem(SettingStore.trafficLightFloatWaitLogin , false);
        SettingStore.setBooleanItem(SettingStore.trafficLightFloatShow , true);
        SettingStore.setBooleanItem(SettingStore.trafficLightFloatInit, true);
        DelayedTask delayedTask = new DelayedTask((byte) 13);
        if (j > 0) {
            MainThreads.postDelayed(delayedTask, j);
        } else {
            showTrafficLight(activity, false);
        }
    }

    public static void syncFloatFlags() {
        // The set-up flag defaults to the login state when unset; when it reads false it is set
        // and the show preference turned off, so a logged-out first run starts hidden.
        if (SettingStore.getBooleanItemIn(
                SettingStore.trafficLightFloatInit.summary,
                SettingStore.trafficLightFloatInit,
                LoginState.isLoggedIn())) {
            return;
        }
        SettingStore.setBooleanItem(SettingStore.trafficLightFloatInit , true);
        SettingStore.setBooleanItem(SettingStore.trafficLightFloatShow , false);
    }

    public static void showSettingsDialog() {
        MainActivity mainActivity = MainActivity.getInstance();
        if (mainActivity == null || dialogShowing) {
            return;
        }
        // A paused activity is brought forward and DelayedTask 12 runs after 500 ms instead.
        if (mainActivity.isPaused) {
            AutoService.launchMainActivity();
            MainThreads.postDelayed(new DelayedTask((byte) 12), 500L);
            return;
        }
        DialogView dialogView = new DialogView(mainActivity);
        dialogView.setTitle(R.string.app_name_traffic_light);
        dialogView.setLifecycleCallback(new ToggleFlagCallback((byte) 4));

        dialogView.cancelable = true;
        dialogView.setItems(
                mainActivity.getString(R.string.traffic_light_float_hide),
                mainActivity.getString(R.string.setup_widgets_light_audio),
                mainActivity.getString(R.string.setup_widgets_light_audio_mix)
        );
        dialogView.setItemClickListener(new MainActivityActionHandler(mainActivity,(byte) 2));
        dialogRef = new WeakReference(dialogView);
        dialogView.show();
    }

    /**
     * With keepPreference the hidden state is saved: show off, set-up on.
     */
    public static void hideTrafficLight(boolean keepPreference) {
        if (keepPreference) {
            SettingStore.setBooleanItem(SettingStore.trafficLightFloatShow , false);
            SettingStore.setBooleanItem(SettingStore.trafficLightFloatInit , true);
        }
        FloatingWindow fw = (FloatingWindow) floatWindowHolder.primary;
        if (fw != null) {
            fw.dismiss();
            floatWindowHolder.primary = null;
            TrafficLightFloatView trafficLightFloatView = (TrafficLightFloatView) floatWindowHolder.secondary;
            if (trafficLightFloatView != null) {
                trafficLightFloatView.setOnClickListener(null);
                floatWindowHolder.secondary = null;
            }
        }
        // Without keepPreference only the flag is reset.
        if (!keepPreference) {
            showing = false;
            return;
        }
        FloatingWindow fw2 = (FloatingWindow) floatWindowHolder.primary;
        if (fw2 != null) {
            fw2.dismiss();
        }

        TrafficLightFloatView trafficLightFloatView2 = (TrafficLightFloatView) floatWindowHolder.secondary;
        if (trafficLightFloatView2 != null) {
            trafficLightFloatView2.setOnClickListener(null);
        }

        floatWindowHolder.primary = null;
        floatWindowHolder.secondary = null;
        showing = false;
    }

    public static boolean canShowFloatWindow(Activity activity) {
        try {
            // Any exception from the overlay check counts as no permission.
            PermissionGate gate = LauncherPermissions.getOverlayPermission();
            return gate.check(activity, true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when the window waits for login and may be shown here: Chinese locale and the overlay
     * gate passes.
     */
    public static boolean isReady(Activity activity) {
        return SettingStore.getBooleanItem(SettingStore.trafficLightFloatWaitLogin)
                && AppUtils.isChineseLocale() && canShowFloatWindow(activity);
    }

    public static void attach(Activity activity) {
        if (!AppUtils.isChineseLocale()) {
            hideTrafficLight(false);
            return;
        }
        syncFloatFlags();
        // While waiting for login, a logged-in user gets the window after 3 seconds; otherwise
        // readyListener is registered once. The show preference is not consulted on this path.
        if (SettingStore.getBooleanItem(SettingStore.trafficLightFloatWaitLogin)) {
            if (AppUtils.isChineseLocale() && canShowFloatWindow(activity)) {
                if (LoginState.isLoggedIn()) {
                    showTrafficLightDelayed(activity, 3000L);
                    return;
                }
                LoginEventHandler listener = readyListener;
                if (listener.registered) {
                    return;
                }
                AppUtils.registerEventBus(listener);
                listener.registered = true;
                return;
            }
            return;
        }
        // A pending permission prompt holds the window back.
        if (TaggedHolder3.needsPermissionPrompt()) {
            return;
        }
        // An unset show preference counts as true.
        if (SettingStore.getBooleanItemIn(
                SettingStore.trafficLightFloatShow.summary,
                SettingStore.trafficLightFloatShow ,
                true)) {
            showTrafficLight(activity, false);
        }
    }

}

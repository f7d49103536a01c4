/*
 * Manages one floating "white dots" overlay window. getInstance lazily creates a single shared
 * manager. refresh checks for a live MainActivity, the overlay permission and the hide and filter
 * preferences, then either shows the existing window or builds one with createDots. createDots
 * clamps the saved position to the screen, records the activity's display id for onDotsClick's key
 * injection and attaches the touch listener. loadEvent reads the stored click or long-press
 * action, and showChoiceDialog offers every DotsEvent with that action preselected.
 */
package unnamed;

import com.kongzue.dialogx.dialogs.BottomMenu;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.AccessService;
import com.ixveza.utils.enums.DotsEvent;
import com.ixveza.utils.enums.EnumHelper;
import com.ixveza.widget.base.BaseTaskView;
import com.ixveza.widget.view.WhiteDots;

public final class DotsManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    public static volatile DotsManager instance;
    public FloatingWindow floatingWindow;
    public int displayId;
    /**
     * Last task posted by scheduleTask, kept so the next call can cancel it before posting a new
     * one.
     */
    public TaskRunnable2 pendingTask;
    /**
     * Window position in pixels, clamped in createDots to between 0 and the screen size minus 100.
     */
    public int posX, posY;

    public static DotsManager getInstance() {
        if (instance == null) {
            synchronized (DotsManager.class) {
                if (instance == null) {
                    DotsManager manager = new DotsManager();
                    manager.posX = 0;
                    manager.posY = 0;
                    // The manager is published only after its fields are set, so other threads see
                    // position 0,0.
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Hit test with inclusive edges: a view at (10,20) sized 30x40 contains x from 10 to 40 and y
     * from 20 to 60, so a touch on the right or bottom border counts as inside.
     */
    public static boolean isInside(BaseTaskView view, int fingerX, int fingerY) {
        int[] loc = view.getLocationOnScreen();
        int viewX = loc[0];
        int viewY = loc[1];
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        return fingerX >= viewX && fingerX <= viewX + viewWidth
                && fingerY >= viewY && fingerY <= viewY + viewHeight;
    }

    public static DotsAction loadEvent(boolean isLongPress) {
        PreferenceKey eventKey, packageKey;
        // Click and long press use separate keys, one for the action name and one for the app to
        // open.
        if (isLongPress) {
            eventKey = AnalyticsEvents.whitedotsLongclickEvent;
            packageKey = AnalyticsEvents.whitedotsLongclickOpenapp;
        } else {
            eventKey = AnalyticsEvents.whitedotsClickEvent;
            packageKey = AnalyticsEvents.whitedotsClickOpenapp;
        }
        String eventName = AnalyticsEvents.getStringItem(eventKey);
        DotsEvent event;
        // Defaults used when no name is stored: long press mutes, click goes home.
        if (isLongPress) {
            event = DotsEvent.MUTE_MODE;
        } else {
            event = DotsEvent.BACK_HOME;
        }
        // An unknown stored name makes valueOf throw; the empty catch keeps the default action.
        try {
            if (!TextUtils.isEmpty(eventName)) {
                event = DotsEvent.valueOf(eventName);
            }
        } catch (IllegalArgumentException e) {
        }
        String packageName = null;
        // The package is read only for OPEN_APP; every other action gets an empty string, never
        // null.
        if (event == DotsEvent.OPEN_APP) {
            packageName = AnalyticsEvents.getStringItem(packageKey);
        } else {
            packageName = "";
        }
        return new DotsAction(event, packageName);
    }

    public final void refresh(boolean isLongPress) {
        try {
            MainActivity activity = MainActivity.getInstance();
            // Each guard returns silently: no activity, failed overlay permission check, or dots
            // hidden by preference.
            if (activity == null)
                return;
            PermissionGate configGate = LauncherPermissions.getOverlayPermission();
            if (!configGate.check(activity, true)) {
                return;
            }
            boolean hidden = AnalyticsEvents.getBooleanItem(AnalyticsEvents.whitedotsHide);
            if (hidden) {
                return;
            }
            boolean shouldFilter = AnalyticsEvents.getBooleanItem(AnalyticsEvents.whitedotsFilter);
            if (floatingWindow != null) {
                FloatingWindow existing = floatingWindow;
                // && binds tighter than ||, so this returns when a filtered long press triggered
                // it or the window is already showing.
                if (isLongPress && shouldFilter || existing.showing) {
                    return;
                }
                existing.show();
            } else {
                // No window yet; createDots applies the same long-press filter before showing.
                createDots(activity, isLongPress);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Without system uid, back goes through the accessibility service's global action; if that
     * service is off, enableService is called and no back happens on this click.
     */
    public static void onDotsClick(Context context) {
        boolean isSystemApp = AppUtils.isSystemUid();
        if (isSystemApp) {
            // A system app injects the back key itself, on the dots' display.
            AppUtils.injectKeyEvent(getInstance().displayId, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Down then up: both events are needed for one full key press.
            AppUtils.injectKeyEvent(getInstance().displayId, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (AccessService.isServiceEnabled(context)) {
            AppUtils.postEvent(new GlobalActionEvent(AccessibilityService.GLOBAL_ACTION_BACK));
        } else {
            AccessService.enableService(context);
        }
    }

    public static void showChoiceDialog(int rootView, ItemList callback, Context context, boolean isLongPress) {
        if (context == null)
            return;
        String title;
        if (isLongPress) {
            title = context.getString(R.string.setup_other_dots_onlongclick);
        } else {
            title = context.getString(R.string.setup_other_dots_onclick);
        }
        String tips;
        if (isLongPress) {
            tips = context.getString(R.string.setup_other_dots_onLongClick_choice_tips);
        } else {
            tips = context.getString(R.string.setup_other_dots_onclick_choice_tips);
        }
        // Joins the action-specific tip and the shared tip on two lines.
        String message = tips + "\n" + context.getString(R.string.setup_other_dots_choice_tips);
        DotsAction dotsAction = DotsManager.getInstance().loadEvent(isLongPress);
        DialogView dialog = new DialogView(context);
        // The stored action's ordinal is used below as the row index, so the rows are expected in
        // DotsEvent declaration order.
        int[] resIds = EnumHelper.getTitleResArray(DotsEvent.class);
        BottomMenu menuDialog = dialog.menu;
        String[] items = new String[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            items[i] = context.getString(resIds[i]);
        }
        menuDialog.setMenuList(items);
        menuDialog.setMessage(message);
        menuDialog.setTitle(title);
        dialog.setItemClickListener(new DotsClickHandler(rootView, callback, context, isLongPress));
        dialog.setSelection(dotsAction.type.ordinal());
        dialog.show();
    }

    /**
     * Delays 200 ms and calls scheduleRestore only when the view's context is a resumed
     * MainActivity; otherwise it posts at once. Any earlier pending task is removed first, so only
     * the latest stays queued.
     */
    public final void scheduleTask(BaseTaskView customView) {
        long delay = 0;
        Context context = customView.getContext();
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            boolean focused = activity.isResumed();
            if (focused) {
                customView.scheduleRestore();
                delay = 200;
            }
        }
        TaskRunnable2 task = pendingTask;
        if (task != null) {
            MainThreads.removeCallbacks(task);
        }
        pendingTask = new TaskRunnable2(this, customView, (byte) 11);
        MainThreads.postDelayed(pendingTask, delay);
    }

    public final void createDots(MainActivity activity, boolean isLongPress) {
        // The previous window is dismissed so two overlays never coexist.
        FloatingWindow existing = floatingWindow;
        if (existing != null) {
            existing.dismiss();
        }
        Resources res = activity.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        WhiteDots contentView = new WhiteDots(activity);
        displayId = AppUtils.getDisplayId(activity);

        // Keeps the dots at least 100 px from the right and bottom edges: width 1080 and stored X
        // 2000 give min(2000, 980) = 980; a stored X of -50 gives 0.
        int maxX = screenWidth - 100;
        int maxY = screenHeight - 100;
        int rawX = AnalyticsEvents.getIntItem(AnalyticsEvents.whitedotsX);
        posX = Math.max(0, Math.min(rawX, maxX));
        int rawY = AnalyticsEvents.getIntItem(AnalyticsEvents.whitedotsY);
        posY = Math.max(0, Math.min(rawY, maxY));

        Application app = activity.getApplication();
        FloatingWindow window = new FloatingWindow(app);
        window.setContentView(contentView);

        // 51 is Gravity.TOP | Gravity.LEFT (48 | 3), so x and y are offsets from the top-left
        // corner.
        int gravity = 51;
        int x = posX;
        int y = posY;
        window.setGravity(gravity, x, y);

        // The window's own params object is edited in place; update() applies the changes.
        WindowManager.LayoutParams wm = window.layoutParams;
        wm.windowAnimations = R.style.whiteDotsAnimation;
        window.update();

        // Uses the display recorded above, the same id onDotsClick injects keys on.
        window.windowManager = AppUtils.getWindowManagerForDisplay(activity, displayId);

        WhiteDotsTouchListener handler = new WhiteDotsTouchListener(activity, new GestureCallback((byte) 11));
        window.setTouchListener(handler);

        wm.preferredDisplayModeId = 0;
        window.update();

        // Stored before the filter check so later refresh calls find it and show it instead of
        // rebuilding.
        floatingWindow = window;

        boolean shouldFilter = AnalyticsEvents.getBooleanItem(AnalyticsEvents.whitedotsFilter);
        // A filtered long press leaves the window built but hidden.
        if (isLongPress && shouldFilter) {
            return;
        }
        FloatingWindow current = floatingWindow;
        if (current != null) {
            current.show();
        }
    }

}

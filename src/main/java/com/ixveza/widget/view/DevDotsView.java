/*
 * A developer-mode floating dot that loads the theme path stored in settings when tapped. The
 * static showFloatingWindow builds one DevDotsView inside a FloatingWindow kept in a static field,
 * and reuses it until dismissFloatingWindow clears it. A tap passes a chain of guards and then
 * hands loading to the IO thread pool, passing this view, which implements ResourceListener.
 * onFailed applies a ThemeInfo or forwards a WidgetGroupInfo.
 */
package com.ixveza.widget.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.service.AutoService;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ruffian.library.widget.RLinearLayout;

import unnamed.ThreadPools;
import unnamed.FloatingWindow;
import unnamed.DispatchRunnable2;
import unnamed.ResourceListener;
import unnamed.ClickThrottle;
import unnamed.NativeBridge;
import unnamed.AppUtils;
import unnamed.UiUtils;
import unnamed.WhiteDotsTouchListener;
import unnamed.LauncherPermissions;
import unnamed.PermissionGate;
import unnamed.BaseActivity;
import unnamed.TaskRunnable4;
import unnamed.SettingStore;
import unnamed.ThemeUtils;
import unnamed.EventType2;
import unnamed.ToastUtils;
import unnamed.WidgetGroupSelectEvent;

public class DevDotsView extends LinearLayout implements View.OnClickListener, ResourceListener {

    public DevDotsView(Context context) {
        this(context, null);
    }

    public DevDotsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 调试模式的小点，点击自动加载主题
     */
    public DevDotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated with attachToRoot false and added by hand, so rootView is the
        // layout's own root, which the cast below requires to be an RLinearLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget2_dev_dots, this, false);
        addView(rootView);
        ((RLinearLayout) rootView).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        BaseActivity baseActivity = MainActivity.getInstance();
        if (baseActivity == null) {
            return;
        }
        // While the main activity is stopped, it is relaunched and nothing loads now. Instead, a
        // runnable holding this view and the tapped view is posted one second later.
        if (baseActivity.stopped) {
            AutoService.launchMainActivity();
            postDelayed(new DispatchRunnable2(this, v, (byte) 19), 1000);
            return;
        }

        // When ClickThrottle reports this class within its 3000 ms window, only a toast is shown.
        if (ClickThrottle.isTooFrequent(DevDotsView.class, 3000)) {
            ToastUtils.showResource(null, R.string.dev_dots_view_3s, 2);
            return;
        }

        String themePath = SettingStore.getStringItem(SettingStore.developerThemePath);
        // A null or empty path stops here with a hint toast.
        if (TextUtils.isEmpty(themePath)) {
            ToastUtils.showResource(null, R.string.dev_dots_view_choice_theme, 2);
            return;
        }

        ThemeUtils themeUtils = ThemeUtils.from(baseActivity);
        ThreadPools.executeIo(new TaskRunnable4(themeUtils, themePath, this, (byte) 27));
    }

    @Override
    public final void onSucceeded(ResourceInfo resourceInfo, String s) {
        UiUtils.logWithName(resourceInfo, s);
    }

    @Override
    public final void onFailed(ResourceInfo resourceInfo) {
        // A ThemeInfo is acted on only while the main activity exists. If it is already the
        // current theme, a RELOAD_MAIN event is posted instead of applying it again.
        if (resourceInfo instanceof ThemeInfo) {
            ThemeInfo themeInfo = (ThemeInfo) resourceInfo;
            if (MainActivity.getInstance() != null) {
                if (!NativeBridge.isCurrentTheme(mContext, themeInfo)) {
                    NativeBridge.applyTheme(mContext, themeInfo, false);
                } else {
                    AppUtils.postEvent(EventType2.RELOAD_MAIN);
                }
            }
        } else if (resourceInfo instanceof WidgetGroupInfo) {
            WidgetGroupInfo widgetGroupInfo = (WidgetGroupInfo) resourceInfo;
            // A WidgetGroupInfo is forwarded as a selection event only in create mode; otherwise a
            // tip toast is shown.
            boolean createMode = SettingStore.getBooleanItem(SettingStore.createMode);
            if (!createMode) {
                ToastUtils.showResource(null, R.string.dev_dots_view_open_tips, 2);
            } else {
                AppUtils.postEvent(new WidgetGroupSelectEvent(widgetGroupInfo));
            }
        }
    }

    public static void dismissFloatingWindow() {
        FloatingWindow f = floatingWindow;
        if (f != null) {
            f.dismiss();
            // Clearing the static field makes the next showFloatingWindow build a new window
            // instead of reshowing this one.
            floatingWindow = null;
        }
    }

    /**
     * Shared by both static methods; null means no window has been built yet or it was dismissed.
     */
    public static FloatingWindow floatingWindow;

    /**
     * 显示开发模式悬浮窗口
     */
    public static void showFloatingWindow() {
        // Each guard returns silently: no main activity, developer dots or developer mode switched
        // off, or the overlay permission check failing. Any exception while building or showing
        // the window is swallowed.
        try {
            Activity activity = MainActivity.getInstance();
            if (activity == null) {
                return;
            }

            boolean aBoolean = SettingStore.getBooleanItem(SettingStore.developerDots);
            if (!aBoolean) {
                return;
            }

            boolean developerMode = SettingStore.getBooleanItem(SettingStore.developerMode);
            if (!developerMode) {
                return;
            }
            PermissionGate accessibilityServiceHelper = LauncherPermissions.getOverlayPermission();
            if (!accessibilityServiceHelper.checkPermission(activity, true)) {
                return;
            }
            FloatingWindow floatingWindow = DevDotsView.floatingWindow;
            // An existing window is only reshown if it is hidden, so repeated calls never create a
            // second window.
            if (floatingWindow != null) {
                if (!floatingWindow.showing) {
                    floatingWindow.show();
                }
                return;
            }
            DevDotsView dotsView = new DevDotsView(activity);

            Application application = activity.getApplication();
            // The window is built on the Application context, while its window manager and touch
            // listener use the activity and its display id.
            FloatingWindow floatingWindow1 = new FloatingWindow(application);
            floatingWindow1.setContentView(dotsView);
            floatingWindow1.setGravity(Gravity.TOP | Gravity.LEFT, 100, 100);
            floatingWindow1.layoutParams.windowAnimations = R.style.whiteDotsAnimation;
            floatingWindow1.update();

            floatingWindow1.windowManager = AppUtils.getWindowManagerForDisplay(activity, AppUtils.getDisplayId(activity));
            floatingWindow1.setTouchListener(new WhiteDotsTouchListener(activity, null));
            DevDotsView.floatingWindow = floatingWindow1;
            floatingWindow1.show();
        } catch (Exception ignored) {
        }
    }

}

package com.ixveza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixveza.App;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.AppLauncher;
import unnamed.AppListCache;
import unnamed.AppUtils;

/** The settings screen as the tests reach it: opened from the home's settings entry, rows tapped by their text. */
public final class SetupScreen {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the settings screen through the home's settings entry, as the user does; the home is closed again. */
    public static ActivityController<SetupActivity> openFromHome() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        while (shadowOf(App.instance).getNextStartedActivity() != null) {
            // drops what the start-up opened
        }
        AppLauncher.postOpenApp(LecoApps.SETUP.getAppInfo());
        idle();
        Intent started = shadowOf(App.instance).getNextStartedActivity();
        AppUtils.unregisterEventBus(home.get().gestureHelper.musicFragment);
        AppUtils.unregisterEventBus(home.get().gestureHelper.homeFragment);
        AppUtils.unregisterEventBus(home.get().gestureHelper.appsFragment);
        home.pause().stop().destroy();
        AppListCache.instance = null;
        IndexPage.setCurrentPage(IndexPage.HOME);
        EventBus.getDefault().removeAllStickyEvents();
        assertNotNull(started);
        assertEquals(SetupActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SetupActivity> setup = Robolectric.buildActivity(SetupActivity.class, started).setup();
        idle();
        return setup;
    }

    /** The first view of this type under view, depth first, or null. */
    public static <T> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view of this type that lies on top (the last drawn child first), or null. */
    public static <T extends View> T findShown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                T found = findShown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view with this text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows the text, as a finger on it would. */
    public static void tap(View root, String text) {
        View row = find(root, text);
        assertNotNull(text, row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}

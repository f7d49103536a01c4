package com.ixveza.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.App;
import com.ixveza.Finger;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.LecoApps;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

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
        Intent started = tapSettingsEntry();
        AppUtils.unregisterEventBus(home.get().gestureHelper.musicFragment);
        AppUtils.unregisterEventBus(home.get().gestureHelper.homeFragment);
        AppUtils.unregisterEventBus(home.get().gestureHelper.appsFragment);
        home.pause().stop().destroy();
        AppListCache.instance = null;
        IndexPage.setCurrentPage(IndexPage.HOME);
        EventBus.getDefault().removeAllStickyEvents();
        return show(started);
    }

    /** Opens the settings screen through the settings entry of the home that runs (it stays open), on the page of the side list's entry. */
    public static SetupActivity openOverHome(int entry) {
        SetupActivity activity = show(tapSettingsEntry()).get();
        tap(activity.recyclerView, activity.getString(entry));
        idle();
        return activity;
    }

    private static Intent tapSettingsEntry() {
        idle();
        while (shadowOf(App.instance).getNextStartedActivity() != null) {
            // drops what the start-up opened
        }
        AppLauncher.postOpenApp(LecoApps.SETUP.getAppInfo());
        idle();
        return shadowOf(App.instance).getNextStartedActivity();
    }

    private static ActivityController<SetupActivity> show(Intent started) {
        assertNotNull(started);
        assertEquals(SetupActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SetupActivity> setup = Robolectric.buildActivity(SetupActivity.class, started).setup();
        idle();
        return setup;
    }

    /** Taps the page's row by finger (scrolled into view), then the entry at index of the list it opens. */
    public static void choose(SetupActivity activity, int row, int index) {
        View shown = scrollTo(activity.viewPager, activity.getString(row));
        assertNotNull(activity.getString(row), shown);
        Finger.tap(shown);
        idle();
        pick(index);
    }

    /** Taps the entry at index of the list shown last. */
    public static void pick(int index) {
        BottomMenu menu = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof BottomMenu) {
                menu = (BottomMenu) dialog;
            }
        }
        assertNotNull("list shown", menu);
        if (!menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(index), index)) {
            menu.dismiss(); // as the menu's own item tap does
        }
        idle();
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

    /**
     * The shown text view with this text, or null. While there is none, the shown list under root that scrolls on
     * is scrolled half its height, as a swipe does; a row found so is brought to its list's middle.
     */
    public static View scrollTo(View root, String text) {
        View found = find(root, text);
        for (int i = 0; i < 20 && found == null && scrollable(root) != null; i++) {
            RecyclerView list = scrollable(root);
            list.scrollBy(0, list.getHeight() / 2);
            idle();
            found = find(root, text);
        }
        View list = found;
        while (list != null && !(list instanceof RecyclerView)) {
            list = list.getParent() instanceof View ? (View) list.getParent() : null;
        }
        if (list != null) {
            list.scrollBy(0, ((RecyclerView) list).findContainingItemView(found).getTop() - list.getHeight() / 2);
            idle();
        }
        return found;
    }

    private static RecyclerView scrollable(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.getGlobalVisibleRect(new Rect()) && view.canScrollVertically(1)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row that shows the text, as a finger on it would (scrolled to when the list has it further on). */
    public static void tap(View root, String text) {
        View row = find(root, text);
        if (row == null) row = scrollTo(root, text);
        assertNotNull(text, row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}

/*
 * Holds the main screen's page objects and helpers in Object-typed slots, casting each one when it
 * is used. The App constructor fills the slots, while the MainActivity constructor only keeps the
 * context. release tears the slots down one by one inside a single try block. refreshNavBar
 * compares the layoutRight setting with the last applied value and, in landscape only, posts the
 * change to the navigation bar.
 */
package unnamed;

import android.content.ContextWrapper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.App;
import com.ixveza.activity.MainActivity;
import com.ixveza.fragment.IndexApps;
import com.ixveza.fragment.IndexHome;
import com.ixveza.fragment.IndexMusic;
import com.ixveza.widget.base.BaseApps;
import com.ixveza.widget2.view.NavigBar;


public final class FragmentHolder {
    public static volatile FragmentHolder instance;
    public final ContextWrapper context;
    /**
     * Last applied value of the layoutRight setting; refreshNavBar acts only when the two differ.
     */
    public boolean navBarVisible = false;
    public Object cache;
    public Object pageListener;
    public Object homeFragment;
    public Object musicFragment;
    public Object appsFragment;
    public Object pageTask; // WallpaperController
    public Object pager; // ViewPager2

    public FragmentHolder(App app) {
        this.context = app;
        this.pager = new SystemBroadcastReceiver((byte) 2);
        this.homeFragment = new SystemBroadcastReceiver((byte) 1);
        this.appsFragment = new SystemBroadcastReceiver((byte) 10);
        ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();
        screenStateReceiver.displayId = 0;
        this.musicFragment = screenStateReceiver;
        this.pageTask = new PackageNotifier();
        this.cache = new SystemBroadcastReceiver((byte) 0);
        this.pageListener = new SystemBroadcastReceiver((byte) 7);
    }

    /**
     * Every slot stays null here, so release finds nothing to free.
     */
    public FragmentHolder(MainActivity activity) {
        this.context = activity;
    }

    public void release() {
        // Each slot is freed and nulled only if set, so a second call skips it; an exception ends
        // the remaining steps silently.
        try {
            WallpaperController wallpaperController = (WallpaperController) this.pageTask;
            if (wallpaperController != null) {
                wallpaperController.release();
                this.pageTask = null;
            }
            IndexHome indexHome = (IndexHome) this.homeFragment;
            if (indexHome != null) {
                indexHome.destroy();
                this.homeFragment = null;
            }
            BaseApps indexApps = (IndexApps) this.appsFragment;
            if (indexApps != null) {
                indexApps.release();
                this.appsFragment = null;
            }
            IndexMusic indexMusic = (IndexMusic) this.musicFragment;
            if (indexMusic != null) {
                indexMusic.releaseViews();
                this.musicFragment = null;
            }
            PagerPageAdapter cacheHolder = (PagerPageAdapter) this.cache;
            if (cacheHolder != null) {
                // The cache list is emptied, but the slot itself is kept.
                cacheHolder.items.clear();
            }
            ViewPager2 viewPager2 = (ViewPager2) this.pager;
            if (viewPager2 != null) {
                PageListener pageListener = (PageListener) this.pageListener;
                if (pageListener != null) {
                    // The page callback is unregistered before the adapter is detached and the
                    // pager slot cleared.
                    viewPager2.unregisterOnPageChangeCallback(pageListener);
                }
                ((ViewPager2) this.pager).setAdapter(null);
                this.pager = null;
            }
        } catch (Exception ignored) {
        }
    }

    public void refreshNavBar() {
        MainActivity mainActivity = (MainActivity) this.context;
        boolean booleanItem = SettingStore.getBooleanItem(SettingStore.layoutRight);
        // Nothing happens in portrait, or when the setting matches the last applied value.
        if (this.navBarVisible != booleanItem && AppUtils.isLandscape(mainActivity)) {
            View findViewById = mainActivity.findViewById(com.ixveza.R.id.navig_bar);
            if (findViewById instanceof NavigBar) {
                NavigBar navigBar = (NavigBar) findViewById;
                // Posting puts the update on the bar's message queue instead of running it inline.
                navigBar.post(new NavBarRunnable((byte) 5, this, navigBar, booleanItem));
            }
        }
    }
}

package com.ixveza.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.R;
import com.ixveza.fragment.IndexApps;
import com.ixveza.fragment.IndexHome;
import com.ixveza.fragment.IndexMusic;
import com.ixveza.service.AutoService;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.IndexPage;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PagerPageAdapter;
import unnamed.FragmentHolder;
import unnamed.MainEventHandler;
import unnamed.MainThreads;
import unnamed.MultiModeHandler;
import unnamed.PageListener;
import unnamed.SettingStore;
import unnamed.StartupTask;
import unnamed.WallpaperController;

/**
 * The launcher's home screen: the wallpaper behind the MUSIC, HOME and APPS pages. Outside create
 * mode the pages are stacked and show or hide on the page events; in create mode they sit in a
 * ViewPager2. The rest of the start-up runs in stages once the main thread is idle.
 */
public class MainActivity extends BaseActivity {
    public static MainActivity instance;
    /** Set once the protected start-up has run; AutoService then launches nothing. */
    public static boolean nativeReady = false;
    /** The pages, the wallpaper and the pager of this activity. */
    public FragmentHolder gestureHelper;
    public MainEventHandler eventHandler;
    public boolean isPaused = true;

    public static MainActivity getInstance() {
        return instance;
    }

    /** The running home screen, or null once it is destroyed. */
    public static MainActivity getCurrent() {
        MainActivity activity = instance;
        return activity == null || activity.isFinishing() || activity.isDestroyed() ? null : activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        eventHandler = new MainEventHandler(this);
        setDefaultLayout();
        AppUtils.registerEventBus(eventHandler);
        // Repair check, services, receivers, observers and dots follow in stages (StartupTask).
        MainThreads.runOnMainIdle(new StartupTask(new MultiModeHandler(this, (byte) 0), (byte) 0));
        // The media-session listener starts with the home, and again when it comes back (ON_RESTART).
        com.ixveza.service.MusicService.startListener(this);
    }

    /**
     * Builds the content: wallpaper and pages. Run again after a rotation or a size change.
     */
    @Override
    public void setDefaultLayout() {
        if (gestureHelper != null) {
            gestureHelper.release();
        }
        setContentView(R.layout.activity_main);
        FragmentHolder holder = new FragmentHolder(this);
        gestureHelper = holder;
        holder.pageTask = new WallpaperController(this);
        IndexMusic music = new IndexMusic(this);
        IndexHome home = new IndexHome(this);
        IndexApps apps = new IndexApps(this);
        holder.musicFragment = music;
        holder.homeFragment = home;
        holder.appsFragment = apps;
        ViewGroup pages = findViewById(R.id.index_pages);
        View[] order = {music, home, apps};
        if (SettingStore.getBooleanItem(SettingStore.createMode)) {
            ViewPager2 pager = new ViewPager2(this);
            PagerPageAdapter adapter = new PagerPageAdapter(this, (byte) 0);
            for (View page : order) {
                page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                adapter.items.add(page);
            }
            pager.setAdapter(adapter);
            // Every page stays in the window, so each hears the page events (MUSIC builds the music page).
            pager.setOffscreenPageLimit(2);
            PageListener listener = new PageListener();
            pager.registerOnPageChangeCallback(listener);
            pager.setCurrentItem(1, false);
            holder.cache = adapter;
            holder.pageListener = listener;
            holder.pager = pager;
            pages.addView(pager, -1, -1);
        } else {
            IndexPage current = IndexPage.getCurrentPage();
            for (View page : order) {
                pages.addView(page, -1, -1);
            }
            music.setVisibility(current == IndexPage.MUSIC ? View.VISIBLE : View.GONE);
            home.setVisibility(current == IndexPage.HOME ? View.VISIBLE : View.GONE);
            apps.setVisibility(current == IndexPage.APPS ? View.VISIBLE : View.GONE);
        }
        applyRadius();
        holder.refreshNavBar();
        updateWallpaper(true);
    }

    /** Re-applies the current day/night theme to every view of the screen. */
    public final void refreshTheme() {
        ThemeManager.checkInitialized();
        ThemeManager.instance.applyThemeRecursively(getWindow().getDecorView());
    }

    /** Loads the wallpaper again when forced, otherwise only when its settings changed. */
    public final void updateWallpaper(boolean force) {
        WallpaperController wallpaper = gestureHelper == null ? null : (WallpaperController) gestureHelper.pageTask;
        if (wallpaper == null) {
            return;
        }
        if (force) {
            wallpaper.needsReload = true;
            wallpaper.applyWallpaper();
        } else {
            wallpaper.refresh();
        }
    }

    /** True while the start-up automation (AutoService) is running its tasks. */
    public final boolean isAutoMode() {
        return AutoService.running;
    }

    public final boolean isInForeground() {
        return !isPaused;
    }

    public final boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    /** Day/night changed: the views that follow it (wallpaper, texts, cards, map sync) hear it as a sticky DayNightEvent. */
    @Override
    public void onThemeChanged(int themeId) {
        super.onThemeChanged(themeId);
        AppUtils.registerSticky(new unnamed.DayNightEvent(themeId == 1));
    }

    /** Back from the background: video wallpaper, services and embedded apps resume (EventType2 5). */
    @Override
    public void onRestart() {
        super.onRestart();
        AppUtils.postEvent(unnamed.EventType2.ON_RESTART);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Back on the home: wallpaper settings changed meanwhile (e.g. the banner transition) apply.
        updateWallpaper(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        AppUtils.unregisterEventBus(eventHandler);
        if (gestureHelper != null) {
            gestureHelper.release();
        }
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}

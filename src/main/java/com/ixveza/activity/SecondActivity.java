package com.ixveza.activity;

import android.content.IntentFilter;
import android.os.Bundle;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.SystemEventReceiver;
import unnamed.WallpaperController;

/**
 * The launcher on a second display (HDMI): wallpaper and the app grid at design width 700. Shows
 * the floating status bar when the head unit asks for it on this display.
 */
public class SecondActivity extends BaseActivity {
    /** True while this screen is shown. */
    public static boolean isVisible = false;
    public WallpaperController wallpaper;
    public SystemEventReceiver statusBarReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultLayout();
        statusBarReceiver = new SystemEventReceiver(this, (byte) 5);
        AppUtils.registerReceiverCompat(this, statusBarReceiver, new IntentFilter("com.szchoiceway.action.SHOW_STATUS_BAR"));
    }

    /** activity_second holds the wallpaper views and the second-screen app grid. */
    @Override
    public void setDefaultLayout() {
        if (wallpaper != null) {
            wallpaper.release();
        }
        super.setDefaultLayout();
        wallpaper = new WallpaperController(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(statusBarReceiver);
        if (wallpaper != null) {
            wallpaper.release();
            wallpaper = null;
        }
    }
}

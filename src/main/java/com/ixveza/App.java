package com.ixveza;

import android.app.Application;
import android.content.Context;

import unnamed.AnalyticsEvents;
import unnamed.ParcelableSafeExceptionHandler;

/**
 * The launcher's Application: holds the process-wide context and sets up what the rest of the
 * code expects to exist before any activity starts.
 */
public class App extends Application {
    public static App instance;
    public static Context context;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
        // Known parcel errors of vendor broadcasts are kept from killing the launcher.
        Thread.setDefaultUncaughtExceptionHandler(new ParcelableSafeExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
        // The settings store (MMKV) and the move of old preferences into it.
        AnalyticsEvents.init(this);
    }
}

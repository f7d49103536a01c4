package com.ixveza;

import android.app.Application;
import android.content.Context;

import android.util.Log;

import com.ixveza.theme.ThemeManager;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileWriter;

import unnamed.AnalyticsEvents;
import unnamed.CodecHelper;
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
        // Known parcel errors of vendor broadcasts are kept from killing the launcher; any other
        // crash is written to a log that ErrorActivity shows.
        Thread.setDefaultUncaughtExceptionHandler(new ParcelableSafeExceptionHandler(this::onCrash));
        // The settings store (MMKV) in this application's files, and the move of old preferences
        // into it (once a process).
        MMKV.initialize(this);
        AnalyticsEvents.init(this);
        // The day/night theme store that every activity and themed view registers with.
        ThemeManager.instance = new unnamed.ThemeManager(this);
    }

    private void onCrash(Thread thread, Throwable error) {
        File log = new File(getFilesDir(), "crash.log");
        try (FileWriter out = new FileWriter(log)) {
            out.write(Log.getStackTraceString(error));
        } catch (Exception ignored) {
        }
        new CodecHelper((byte) 21).reportCrash(log.getAbsolutePath());
    }
}

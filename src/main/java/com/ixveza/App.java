package com.ixveza;

import android.app.Application;
import android.content.Context;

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
    }
}

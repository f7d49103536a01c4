package com.minerix.tire.dispark;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.IInterface;
import android.util.Log;

/*
 * Stand-in for the Minerix T620 TPMS SDK's binding base (vendor code no registry serves): only the
 * members the launcher calls. It binds the host app's service by action and package and keeps the
 * interface in service while bound.
 */

/** Binds the TPMS host app and tells the subclass when the link comes and goes. */
public class BindManager<T extends IInterface> {
    public static String TAG = "BindManager";

    public Context context;
    public String packageName;
    public String action;
    public volatile T service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = asInterface(binder);
            handleBindResult(service != null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            onDisconnected();
        }
    };

    /** Stores the host and binds it. */
    public void init(Context ctx, String pkg, String action) {
        this.context = ctx.getApplicationContext();
        this.packageName = pkg;
        this.action = action;
        bindToHost();
    }

    /** Binds the host's service; false when the host is missing or refuses. */
    public boolean bindToHost() {
        if (isHostAppInstalled() < 0) {
            logMessage(Log.WARN, "host app not installed: " + packageName);
            return false;
        }
        try {
            return context.bindService(new Intent(action).setPackage(packageName), connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            logMessage(Log.WARN, "bind refused: " + e);
            return false;
        }
    }

    /** 0 when the host package is installed, -1 without a context, -2 when it is missing. */
    public int isHostAppInstalled() {
        if (context == null) {
            return -1;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return -2;
        }
    }

    public boolean isServiceBind() {
        return service != null;
    }

    public void handleBindResult(boolean success) {
        logMessage(Log.INFO, "bind result " + success);
        if (success) {
            onServiceConnected();
        }
    }

    public void logMessage(int priority, String message) {
        Log.println(priority, TAG, message);
    }

    public void onServiceConnected() {
    }

    public void onDisconnected() {
    }

    @SuppressWarnings("unchecked")
    protected T asInterface(IBinder binder) {
        return (T) MinerixApp.Stub.asInterface(binder);
    }

    /** The host package was installed, replaced or restarted: binds it again a second later. */
    public void scheduleRebind() {
        new Handler(Looper.getMainLooper()).postDelayed(this::bindToHost, 1000L);
    }
}

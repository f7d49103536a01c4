package com.ixveza.lecoapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.ixveza.lecoapi.model.DayNightMode;
import com.ixveza.lecoapi.model.WallpaperData;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Thin wrapper over the Leco API service: binds, queries and sets the
 * theme state, pushes wallpapers and registers listeners.
 *
 * <p>bind()/unbind() are synchronized and may be called from any thread.
 *
 * <p>When the binding dies, the client unbinds and binds again.
 *
 * <p>Connection listeners are called on the main thread.
 */
public final class LecoApiClient {

    /** Main-thread connect/disconnect callbacks. */
    public interface ConnectionListener {
        void onConnected();
        void onDisconnected();
    }

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<ConnectionListener> connectionListeners =
            new CopyOnWriteArraySet<>();

    private volatile ILecoApiService service;
    private volatile boolean bound;
    private volatile String lastBindError;
    private ServiceConnection connection;

    public LecoApiClient(Context context) {
        // The application context keeps the client from holding an Activity past its lifetime.
        this.appContext = context.getApplicationContext();
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public boolean isConnected() {
        return service != null;
    }

    /** Returns the last bind failure reason, or null. */
    public String getLastBindError() {
        return lastBindError;
    }

    // ==================== connection ====================

    /**
     * Initiates binding. Returns true when already bound or when binding
     * was started; returns false when the desktop is not installed or the
     * system refused the binding.
     */
    public synchronized boolean bind() {
        // Bound is not the same as connected: service stays null until onServiceConnected runs.
        if (bound) {
            return true;
        }
        lastBindError = null;
        Intent intent = new Intent(LecoApiContract.ACTION_BIND_LECO_API);
        intent.setComponent(new ComponentName(
                LecoApiContract.HOST_PACKAGE, LecoApiContract.HOST_SERVICE_CLASS));
        // A null result means the host service is not present, so bindService is never attempted.
        if (appContext.getPackageManager().resolveService(intent, 0) == null) {
            lastBindError = LecoApiContract.ERROR_HOST_NOT_FOUND;
            return false;
        }
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = ILecoApiService.Stub.asInterface(binder);
                notifyConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Still bound; the client only clears to avoid acting on a dead remote.
                service = null;
                notifyDisconnected();
            }

            @Override
            public void onNullBinding(ComponentName name) {
                // The desktop refuses the API connection when the user has
                // opted out.
                lastBindError = LecoApiContract.ERROR_API_DISABLED;
                service = null;
                notifyDisconnected();
                // Unbinding clears bound, so a later bind() really binds again instead of
                // returning true early.
                unbind();
            }

            @Override
            public void onBindingDied(ComponentName name) {
                service = null;
                notifyDisconnected();
                // unbind() clears bound so the bind() below starts a new binding. Both are
                // synchronized and reentrant on this monitor. Any failure lands in lastBindError.
                unbind();
                bind();
            }
        };
        boolean ok = appContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // On failure, bound stays false and connection stays unset, so the next bind() retries
        // from scratch.
        if (ok) {
            connection = conn;
            bound = true;
        }
        return ok;
    }

    public synchronized void unbind() {
        if (connection != null) {
            try {
                // Unbinding a connection the system no longer knows throws
                // IllegalArgumentException. It is ignored so that local state is still cleared.
                appContext.unbindService(connection);
            } catch (IllegalArgumentException ignored) {
            }
            connection = null;
        }
        bound = false;
        service = null;
    }

    private void notifyConnected() {
        // Posting keeps callbacks on the main thread and in the order they were raised. Iteration
        // runs over a snapshot, so a listener may remove itself while being called.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    private void notifyDisconnected() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionListener listener : connectionListeners) {
                    listener.onDisconnected();
                }
            }
        });
    }

    /** Tells each connection listener that the service is bound (LecoClientRunnable kind 1). */
    public static void notifyConnectedListeners(LecoApiClient client) {
        for (ConnectionListener listener : client.connectionListeners) {
            listener.onConnected();
        }
    }

    /** Tells each connection listener that the service is gone (LecoClientRunnable kind 0). */
    public static void notifyDisconnectedListeners(LecoApiClient client) {
        for (ConnectionListener listener : client.connectionListeners) {
            listener.onDisconnected();
        }
    }

    // ==================== wallpaper push ====================

    /**
     * Pushes a wallpaper to the desktop; the callback receives the outcome.
     *
     * <p>Only the case where the service is not bound throws
     * {@link RemoteException} here.
     */
    public void pushWallpaper(WallpaperData data, IPushWallpaperCallback callback)
            throws RemoteException {
        requireService().pushWallpaper(data, callback);
    }

    // ==================== theming ====================

    /** Returns the desktop's current day/night mode; null when not bound. */
    public DayNightMode getDayNightMode() throws RemoteException {
        // The volatile field is read once so it cannot turn null between the check and the call.
        ILecoApiService s = service;
        return s == null ? null : s.getDayNightMode();
    }

    /** Requests a day/night switch; returns false when not bound or rejected. */
    public boolean setDayNightMode(String mode) throws RemoteException {
        ILecoApiService s = service;
        return s != null && s.setDayNightMode(mode);
    }

    public void registerDayNightModeListener(IDayNightModeListener listener)
            throws RemoteException {
        requireService().registerDayNightModeListener(listener);
    }

    public void unregisterDayNightModeListener(IDayNightModeListener listener)
            throws RemoteException {
        // Unregistering while disconnected does nothing and does not throw.
        ILecoApiService s = service;
        if (s != null) {
            s.unregisterDayNightModeListener(listener);
        }
    }

    // ==================== tyre pressure ====================

    public void registerTirePresListener(ITirePresListener listener) throws RemoteException {
        requireService().registerTirePresListener(listener);
    }

    public void unregisterTirePresListener(ITirePresListener listener) throws RemoteException {
        ILecoApiService s = service;
        if (s != null) {
            s.unregisterTirePresListener(listener);
        }
    }

    public void requestTirePresInfos() throws RemoteException {
        requireService().requestTirePresInfos();
    }

    // ==================== internal ====================

    private ILecoApiService requireService() throws RemoteException {
        // Single read of the volatile field. Callers get either a non-null service or a
        // RemoteException.
        ILecoApiService s = service;
        if (s == null) {
            throw new RemoteException("LecoApi service not connected, call bind() first");
        }
        return s;
    }
}

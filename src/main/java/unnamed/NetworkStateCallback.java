/*
 * Routes ConnectivityManager network callbacks to one of two listeners picked by a kind byte,
 * casting the untyped target on each event.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.Util;

/**
 * kind 0 forwards every network event to a NetworkStateMonitor; any other kind tells a Glide
 * ConnectivityListener on the main thread only of availability gained or lost.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final byte kind;
    /**
     * Its type has to match kind: a NetworkStateMonitor for kind 0 and a ConnectivityListener
     * otherwise, or the cast fails on the first event.
     */
    public final Object target;

    public NetworkStateCallback(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAvailable(Network network) {
        // Kind 0 passes on neither the network nor its capabilities; the monitor is only asked to
        // schedule an update.
        switch (kind) {
            case 0:
                ((NetworkStateMonitor) target).scheduleSignalUpdate();
                break;
            default:
                ConnectivityMonitor.ConnectivityListener listener = (ConnectivityMonitor.ConnectivityListener) target;
                // postOnUiThread moves the listener call onto the main thread instead of the
                // thread that delivers the callback.
                Util.postOnUiThread(() -> listener.onConnectivityChanged(true));
                break;
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (kind) {
            case 0:
                ((NetworkStateMonitor) target).scheduleSignalUpdate();
                break;

            default:
                // Other kinds keep the base class's empty handling, so capability changes never
                // reach the listener.
                super.onCapabilitiesChanged(network, networkCapabilities);

        }
    }

    @Override
    public final void onLost(Network network) {
        switch (kind) {
            case 0:
                ((NetworkStateMonitor) target).scheduleSignalUpdate();
                break;
            default:
                ConnectivityMonitor.ConnectivityListener listener = (ConnectivityMonitor.ConnectivityListener) target;
                Util.postOnUiThread(() -> listener.onConnectivityChanged(false));
                break;
        }

    }

    @Override
    public void onUnavailable() {
        switch (kind) {
            case 0:
                ((NetworkStateMonitor) target).scheduleSignalUpdate();
                break;
            default:
                // Other kinds leave this to the base class, so a network request that never
                // succeeds tells the listener nothing.
                super.onUnavailable();
        }
    }
}

package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;

import java.lang.ref.WeakReference;

/** A weakly held network type listener of an observer (DispatchRunnable kind 11 tells it the type). */
public final class ListenerRef {
    public final WeakReference<NetworkTypeObserver.Listener> reference;
    public final NetworkTypeObserver observer;

    public ListenerRef(NetworkTypeObserver.Listener listener, NetworkTypeObserver observer) {
        this.reference = new WeakReference<>(listener);
        this.observer = observer;
    }
}

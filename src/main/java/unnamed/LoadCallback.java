/*
 * Reacts to the end of a load for a LoadingBridge. On success it stores the metadata and builds a
 * RecoveryHelper. It then marks the host loaded and hands every queued callback to the host's
 * handler.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class LoadCallback extends AppConfig2 {
    public final LoadingBridge owner;

    public LoadCallback(LoadingBridge bridge) {
        this.owner = bridge;
    }

    @Override // unnamed.AppConfig2
    public final void onReady(MultiTypeHolder metadata) {
        LoadingBridge bridge = this.owner;
        bridge.metadata = metadata;
        // The checker passed in depends on the SDK level: Api34Checker on 34 and above, otherwise
        // the default from LogUtil.
        bridge.helper = new RecoveryHelper(bridge.metadata, bridge.host.processorFactory, bridge.host.processorStyle, Build.VERSION.SDK_INT >= 34 ? Api34Checker.create() : LogUtil.defaultChecker());
        LoadHost host = this.owner.host;
        ArrayList config3s = new ArrayList();
        ((ReadWriteLock) host.lock).writeLock().lock();
        try {
            host.loadState = 1;
            config3s.addAll(host.pendingCallbacks);
            host.pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) host.lock).writeLock().unlock();
        }
        int state = host.loadState;
        // The copied list is dispatched through the handler after the lock is released, so
        // callbacks never run while the lock is held.
        CallbackDispatcher callback = new CallbackDispatcher(config3s, state, null);
        host.handler.post(callback);
    }

    @Override // unnamed.AppConfig2
    public final void onFailure(Throwable throwable) {
        this.owner.host.onLoadFailed(throwable);
    }
}

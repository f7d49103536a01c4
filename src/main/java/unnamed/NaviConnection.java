package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.AsyncResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Service connection of NaviIpcLinker to the navigation app's SDK service. Callbacks that arrive
 * while a bind is under way wait in pendingCallbacks; all of them hear the binder, or the failure,
 * once. The linker's state listener is told of every link change (null when lost).
 */
public final class NaviConnection implements ServiceConnection {
    public final NaviIpcLinker linker;
    public final List<AsyncResultCallback> pendingCallbacks = new ArrayList<>();
    public boolean connectingOnce;
    public boolean linked;

    public NaviConnection(NaviIpcLinker linker) {
        this.linker = linker;
    }

    public synchronized void addCallback(AsyncResultCallback callback) {
        if (callback != null && !pendingCallbacks.contains(callback)) {
            pendingCallbacks.add(callback);
        }
    }

    /** Starts the bind; a refused bind fails every waiting callback. Called under this lock. */
    public void bind(Intent intent) {
        boolean started;
        try {
            started = linker.context.bindService(intent, this, android.content.Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            started = false;
        }
        connectingOnce = started;
        if (!started) {
            finish(null, new Exception("bindService failed, package=" + linker.packageName));
        }
    }

    private synchronized void finish(IBinder binder, Throwable error) {
        connectingOnce = false;
        List<AsyncResultCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (AsyncResultCallback callback : callbacks) {
            if (binder != null) {
                callback.onSuccess(binder);
            } else {
                callback.onFail(error);
            }
        }
    }

    private void notifyState(IBinder binder) {
        ServiceStateListener listener = linker.stateListener;
        if (listener != null) {
            listener.onStateChanged(binder);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        linker.binder = binder;
        try {
            binder.linkToDeath(new BinderDeathRecipient(this, (byte) 1), 0);
            linked = true;
        } catch (RemoteException e) {
            linked = false;
        }
        notifyState(binder);
        finish(binder, null);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        linker.binder = null;
        notifyState(null);
    }

    @Override
    public void onNullBinding(ComponentName name) {
        finish(null, new Exception("null binding from " + name));
    }
}

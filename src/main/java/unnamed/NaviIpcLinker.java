/*
 * Binds to a remote service on demand and hands its binder to callbacks. tryBindOnce runs under
 * the connection's monitor. If no binder is held yet, the callback is queued on the connection,
 * and a bind starts only if one is not already in progress. If a binder is already held, the
 * callback receives it at once.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.tencent.wecarnavi.sdk.AsyncResultCallback;

public final class NaviIpcLinker {
    public Context context;
    public String className;
    public Handler handler;
    public String packageName;
    public ServiceStateListener stateListener;
    public NaviConnection connection;
    public volatile IBinder binder;

    public void tryBindOnce(final AsyncResultCallback callback) {
        Logger2.logTagged("NaviIPCLinkerImpl", "tryBindOnce thread=" + Thread.currentThread());

        final NaviConnection connection = this.connection;
        synchronized (connection) {
            Logger2.log("tryBind begin");

            if (connection.linker.binder == null) {
                connection.addCallback(callback);

                Logger2.logTagged("NaviIPCLinkerImpl", "tryBind isConnectingOnce=" + connection.connectingOnce +
                    ", size=" + connection.pendingCallbacks.size());

                // Callers that arrive while a connection attempt is in progress only queue, so
                // each attempt sends one bind intent.
                if (!connection.connectingOnce) {
                    Intent intent = new Intent();
                    intent.setAction(connection.linker.className);

                    Logger2.log("tryBind hostPkg = " + connection.linker.packageName);
                    intent.setPackage(connection.linker.packageName);
                    // From API 30, an explicit component naming the class inside the package is
                    // also set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        NaviIpcLinker linker = connection.linker;
                        intent.setComponent(new ComponentName(linker.packageName, linker.className));
                    }
                    connection.bind(intent);
                }
                return;
            }

            Logger2.log("tryBind mBinder not null will call onSuccess");
            // The callback runs while the connection lock is still held.
            callback.onSuccess(connection.linker.binder);
        }
    }
}

/*
 * Binds one service for a manager and passes connection events on to the registered
 * ServiceConnections. bindService marks the state as binding and builds the intent. It binds
 * unless the target package is stopped, and after a successful bind it posts a timeout message to
 * the manager's handler. The connect and disconnect callbacks remove that message while holding
 * manager.lock, record the binder and component, notify each stored connection and then update the
 * state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class ServiceBinder implements ServiceConnection {
    // 1 = connected, 2 = disconnected, 3 = binding
    public final ServiceBindingManager manager;

    public final ServiceIntentFactory intentFactory;
    /**
     * Only the values are used here; each one is notified on connect and on disconnect.
     */
    public final HashMap connections;
    public byte state = 2;
    public IBinder service;
    public ComponentName componentName;
    public boolean bound;

    public ServiceBinder(ServiceBindingManager manager, ServiceIntentFactory intentFactory) {
        this.manager = manager;
        this.intentFactory = intentFactory;
        this.connections = new HashMap();
    }

    public void bindService(String s, Executor executor) {
        this.state = 3;
        // The current policy is saved so that the finally block restores it whatever happens. On
        // API 31 and above it is relaxed with permitUnsafeIntentLaunch for the length of the bind.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }

        try {
            ServiceBindingManager owner = this.manager;
            Context context = owner.context;
            Intent intent = this.intentFactory.createIntent(context);
            ComponentName componentName = intent.getComponent();
            boolean shouldUseStandardBind = false;
            if (componentName != null) {
                String packageName = componentName.getPackageName();
                "com.google.android.gms".equals(packageName);
                try {
                    // 0x200000 is ApplicationInfo.FLAG_STOPPED: a stopped package is not bound
                    shouldUseStandardBind = (AppContextHolder.of(context).context
                            .getPackageManager().getApplicationInfo(packageName, 0).flags
                            & 2097152)
                            != 0;
                } catch (PackageManager.NameNotFoundException e) {
                    // An unknown package counts as not stopped, so binding is still attempted.
                    shouldUseStandardBind = false;
                }
            }

            // There are three paths. A stopped package is left unbound without calling
            // bindService. API 29 and above with an executor uses the executor overload.
            // Everything else uses the older overload. Both overloads get flags 4225.
            if (shouldUseStandardBind) {
                this.bound = false;
            } else if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                this.bound = context.bindService(intent, 4225, executor, this);
            } else {
                this.bound = context.bindService(intent, (ServiceConnection) this, 4225);
            }

            if (this.bound) {
                // The message has what 1 and obj intentFactory, and both callbacks remove exactly
                // that pair. It is delivered only if neither callback runs within bindTimeoutMs.
                Message message = this.manager.handler.obtainMessage(1, this.intentFactory);
                this.manager.handler.sendMessageDelayed(message, this.manager.bindTimeoutMs);
            } else {
                // A failed bind puts the state back to 2, still tries to unbind, and ignores
                // IllegalArgumentException from that attempt.
                this.state = 2;

                try {
                    ServiceBindingManager current = this.manager;
                    current.connectionTracker.unbindSafely(current.context, this);
                } catch (IllegalArgumentException e) {
                }
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }

    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (this.manager.lock) {

            manager.handler.removeMessages(1, this.intentFactory);
            service = iBinder;

            this.componentName = componentName;

            for (Iterator iter =
                 this.connections.values().iterator(); iter.hasNext(); ) {
                ServiceConnection serviceConnection = (ServiceConnection) iter.next();
                serviceConnection.onServiceConnected(componentName, iBinder);
            }

            // The state becomes 1 only after every listener has been notified. A listener that
            // throws leaves the state unchanged.
            this.state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.manager.lock) {

            manager.handler.removeMessages(1, intentFactory);
            service = null;
            this.componentName = componentName;

            for (Iterator iter = this.connections.values().iterator(); iter.hasNext(); ) {
                ServiceConnection serviceConnection = (ServiceConnection) iter.next();
                serviceConnection.onServiceDisconnected(componentName);
            }

            // As with connect, the state changes only after every listener has returned.
            state = 2;
        }
    }

    @Override
    public void onBindingDied(ComponentName componentName) {
        // A dead binding is handled exactly like a disconnect: the timeout is removed, the binder
        // is set to null, listeners are notified and the state becomes 2.
        this.onServiceDisconnected(componentName);
    }


}

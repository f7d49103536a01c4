/*
 * Ties one observer to an activity-style lifecycle through the Dispatcher shared by the
 * application context. onStart adds the observer and registers the network monitor when the set
 * becomes non-empty; onStop removes it and unregisters the monitor once the set is empty. Both
 * paths lock the dispatcher, so the set and the registration flag change together.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class ConnectivityListener implements LifecycleCallbacks {
	public final Context appContext;
	public final ConnectivityObserver listener;

	public ConnectivityListener(Context context, ConnectivityObserver listener) {
		// Dispatcher.get always receives this application context rather than the context passed
		// in.
		this.appContext = context.getApplicationContext();
		this.listener = listener;
	}

	@Override
	public final void onDestroy() {
	}

	@Override
	public final void onStart() {
		Dispatcher dispatcher = Dispatcher.get(this.appContext);
		ConnectivityObserver observer = this.listener;
		synchronized (dispatcher) {
			((HashSet) dispatcher.listeners).add(observer);
			// the monitor is registered once the first listener arrives
			if (!dispatcher.isRegistered && !((HashSet) dispatcher.listeners).isEmpty()) {
				// isRegistered takes the result of register(), so a false result leaves the
				// monitor unregistered and the next onStart tries again.
				dispatcher.isRegistered = ((NetworkMonitor) dispatcher.monitor).register();
			}
		}
	}

	@Override
	public final void onStop() {
		Dispatcher dispatcher = Dispatcher.get(this.appContext);
		ConnectivityObserver observer = this.listener;
		synchronized (dispatcher) {
			((HashSet) dispatcher.listeners).remove(observer);
			// the monitor is released once the last listener is gone
			if (dispatcher.isRegistered && ((HashSet) dispatcher.listeners).isEmpty()) {
				((NetworkMonitor) dispatcher.monitor).unregister();
				dispatcher.isRegistered = false;
			}
		}
	}
}

/*
 * Runnable that delivers one connection callback for a LecoApiClient when run: kind 0 notifies its
 * disconnected listeners, and every other kind notifies its connected listeners.
 */
package unnamed;

import com.ixveza.lecoapi.LecoApiClient;

public final class LecoClientRunnable implements Runnable {
    public final byte kind;
    public final LecoApiClient client;

    public LecoClientRunnable(LecoApiClient lecoApiClient, byte b) {
        this.kind = b;
        this.client = lecoApiClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LecoApiClient.notifyDisconnectedListeners(this.client);
                return;
            default:
                LecoApiClient.notifyConnectedListeners(this.client);
                return;
        }
    }
}

/*
 * Passes one state change on to every listener registered on the owner Dispatcher, after
 * ParcelUtils.ensureMainThread runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class BroadcastListener implements StateListener
{
    public final Dispatcher owner;

    public BroadcastListener(final Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(final boolean b) {
        ParcelUtils.ensureMainThread();
        ArrayList list;
        // The set is copied under the owner's lock and iterated outside it, so a listener can
        // register or unregister during its callback without disturbing this loop.
        synchronized (this.owner) {
            list = new ArrayList((HashSet)this.owner.listeners);
        }
        for (int size = list.size(), i = 0; i < size; ++i) {
            ((StateListener)list.get(i)).onStateChanged(b);
        }
    }
}

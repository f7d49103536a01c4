/*
 * Runnable that delivers one update to every listener from the manager. It calls onTrackChanged
 * with argA and argB when notifyStart is set, then onBind with payload when notifyEnd is set. Both
 * calls are made for one listener before the loop moves to the next.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerNotifier implements Runnable
{
    public final EventBusManager listeners;
    public final boolean notifyStart;
    public final String argA;
    public final String argB;
    public final boolean notifyEnd;
    public final Object payload;

    public ListenerNotifier(final EventBusManager listeners, final boolean notifyStart, final String argA, final String argB, final boolean notifyEnd, final Object payload) {
        this.listeners = listeners;
        this.notifyStart = notifyStart;
        this.argA = argA;
        this.argB = argB;
        this.notifyEnd = notifyEnd;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final ArrayList list = this.listeners.getListeners();
        // The size is read once, so the loop covers the listeners present when it starts.
        for (int size = list.size(), i = 0; i < size; ++i) {
            final LrcViewInterface lrcViewInterface = (LrcViewInterface)list.get(i);
            if (this.notifyStart) {
                lrcViewInterface.onTrackChanged(this.argA, this.argB);
            }
            if (this.notifyEnd) {
                lrcViewInterface.onBind(this.payload);
            }
        }
    }
}

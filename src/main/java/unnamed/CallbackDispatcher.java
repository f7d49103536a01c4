/*
 * Runnable that notifies a fixed set of TaskCallback objects. When run, it calls onSecondary on
 * each one if the mode is 1, and onPrimary otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatcher implements Runnable {
    public final ArrayList callbacks;
    public final byte mode;

    public CallbackDispatcher(final List initCallbacks, final int state, final Throwable throwable) {
        NativeBridge.checkNotNull("initCallbacks cannot be null", initCallbacks);
        // The caller's list is copied, so later changes to it do not change who is notified.
        this.callbacks = new ArrayList(initCallbacks);
        // The int state is narrowed to a byte, and only the value 1 selects onSecondary.
        this.mode = (byte) state;
    }

    @Override
    public void run() {
        final ArrayList callbacks = this.callbacks;
        final int size = callbacks.size();

        switch (this.mode) {
            case 1:
                for (int i = 0; i < size; ++i) {
                    ((TaskCallback) callbacks.get(i)).onSecondary();
                }
                break;
            default:
                for (int i = 0; i < size; ++i) {
                    ((TaskCallback) callbacks.get(i)).onPrimary();
                }
        }
    }
}

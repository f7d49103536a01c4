/*
 * Undoes one back-press callback registration. cancel removes the callback from the dispatcher's
 * queue and clears the dispatcher's current slot if it held this callback. It then drops this
 * handle from the callback's cancellables and runs the callback's cancel listener.
 */
package unnamed;

public final class BackCallbackCancellable implements CancellableHandle {

    public final androidx.activity.W dispatcher;
    public final BackPressCallback callback;

    public BackCallbackCancellable(androidx.activity.W backEventDispatcher, BackPressCallback callback) {
        callback.getClass();

        dispatcher = backEventDispatcher;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        BufferQueue callbacks = dispatcher.W;
        BackPressCallback onBackPressedCallback1 = callback;
        callbacks.remove(onBackPressedCallback1);
        androidx.activity.W owner = dispatcher;

        boolean isCurrent = ArgumentChecks.areEqual(owner.E, onBackPressedCallback1);
        if (isCurrent) {
            onBackPressedCallback1.getClass();
            owner.E = null;
        }

        callback.getClass();
        callback.cancellables.remove(this);
        // The listener is cleared after it runs, so a second cancel does not fire it again.
        ValueProvider3 onBackCancelled3 = callback.cancelListener;
        if(onBackCancelled3 != null) {
            onBackCancelled3.getValue();
        }
        callback.cancelListener = null;
    }

}

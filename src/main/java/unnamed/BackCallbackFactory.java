/*
 * Builds back-invoked callbacks that tie this provider to the given listener registry.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory extends BackCallbackProvider {
    @Override // unnamed.BackCallbackProvider
    public final OnBackInvokedCallback createCallback(ListenerRegistry navigator) {
        return new BackCallbackImpl(this, navigator);
    }
}

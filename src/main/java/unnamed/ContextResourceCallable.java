/*
 * Loads a resource by key and id when called, usually on another thread, preferring a weakly held
 * context and falling back to a strongly held one. The weak reference does not keep the first
 * context alive, so the callable may run after it has been collected.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class ContextResourceCallable implements Callable {
    public final WeakReference contextRef;
    public final Context fallbackContext;
    public final int resourceId;
    public final String key;

    public ContextResourceCallable(WeakReference weakReference, Context context, int i, String str) {
        this.contextRef = weakReference;
        this.fallbackContext = context;
        this.resourceId = i;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            context = this.fallbackContext;
        }
        // The key is passed before the resource id, which is the order ResourceLoader.load takes
        // them.
        return ResourceLoader.load(context, this.key, this.resourceId);
    }
}

/*
 * Keeps one process-wide ContextLoaderFactory, created lazily. getStore locks INSTANCE, builds the
 * factory on its first call and returns the same one afterwards, ignoring the context passed by
 * later callers.
 */
package unnamed;

import android.content.Context;

public final class StoreHolder {
    public static final StoreHolder INSTANCE;
    public ContextLoaderFactory store;

    static {
        StoreHolder holder = new StoreHolder();
        holder.store = null;
        INSTANCE = holder;
    }

    public static ContextLoaderFactory getStore(Context context) {
        StoreHolder holder = INSTANCE;
        synchronized (holder) {
            ContextLoaderFactory existingStore = holder.store;
            if (existingStore == null) {
                // The application context is used when available, so the stored factory keeps it
                // rather than the caller's context.
                Context appContext = context.getApplicationContext();
                if (appContext != null) {
                    context = appContext;
                }
                existingStore = new ContextLoaderFactory(context, (byte) 1);
                holder.store = existingStore;
            }
            return existingStore;
        }
    }
}

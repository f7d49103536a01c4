package unnamed;

import android.util.Log;

/** Reports an API reply that arrived while no listener was set (the reply is dropped). */
public final class InternalUtils {
    private InternalUtils() {
    }

    public static void reportFailure() {
        Log.w("ApiClient", "reply dropped: no listener");
    }
}

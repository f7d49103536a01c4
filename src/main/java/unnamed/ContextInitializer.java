package unnamed;

import android.content.Context;

/**
 * An adapter that lets go of its listeners and items when its owner is released.
 */
public interface ContextInitializer {
    void release(Context context);
}

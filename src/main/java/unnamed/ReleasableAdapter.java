package unnamed;

import android.content.Context;

/**
 * An adapter that lets go of its listeners and items when its owner is released.
 */
public interface ReleasableAdapter {
    void release(Context context);
}

/*
 * A static block builds a Handler on the main looper with a MessageCallback when the class first
 * loads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class HandlerUtils {
    public static final int DEFAULT_FLAGS = 0;

    static {
        final LinearInterpolator interpolator = AnimUtils.LINEAR_INTERPOLATOR;
        final var handler = new Handler(Looper.getMainLooper(), new MessageCallback((byte) 0));
    }

}

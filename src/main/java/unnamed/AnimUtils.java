package unnamed;

import android.view.animation.LinearInterpolator;

/** Shared interpolators. */
public final class AnimUtils {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    private AnimUtils() {
    }
}

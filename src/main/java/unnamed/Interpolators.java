/*
 * Holds one shared set of animation curves, where several names point to the same instance. These
 * interpolators keep no per-animation state, so one object can serve many animations at once.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/** Shared animation curves: fades and slides ease in or out, rotations run at a constant speed. */
public final class Interpolators {
    public static final Interpolator DEFAULT = new AccelerateDecelerateInterpolator();
    public static final Interpolator ACCELERATE_DECELERATE = DEFAULT;
    public static final Interpolator LINEAR = new LinearInterpolator();
    public static final Interpolator ROTATE = LINEAR;
    public static final Interpolator decelerate = new DecelerateInterpolator();
    public static final Interpolator accelerate = new AccelerateInterpolator();
    /**
     * FADE uses the ease-in-out default, while FADE_IN and FADE_OUT use the one-sided curves.
     */
    public static final Interpolator FADE = DEFAULT;
    public static final Interpolator FADE_IN = decelerate;
    /**
     * fadeIn, FADE_IN, SLIDE_IN and decelerate are one object, so replacing decelerate's value
     * here changes all four.
     */
    public static final Interpolator fadeIn = FADE_IN;
    public static final Interpolator FADE_OUT = accelerate;
    public static final Interpolator SLIDE_IN = decelerate;
    public static final Interpolator SLIDE_OUT = accelerate;

    private Interpolators() {
    }
}

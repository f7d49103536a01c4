package unnamed;

import android.view.animation.Interpolator;

/** An insets animation as a page's callbacks see it: the inset types it moves, its curve and length. */
public final class RevealState {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long durationMillis;

    public RevealState(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }
}

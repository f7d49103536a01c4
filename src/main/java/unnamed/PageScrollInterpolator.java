package unnamed;

import android.view.animation.Interpolator;

/** Interpolators of the page scrollers; kind 0 eases out (fast start, soft stop on the page). */
public final class PageScrollInterpolator implements Interpolator {
    public final byte kind;

    public PageScrollInterpolator(byte kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float t) {
        switch (kind) {
            case 0: {
                float f = t - 1.0f;
                return f * f * f * f * f + 1.0f;
            }
            default:
                return t;
        }
    }
}

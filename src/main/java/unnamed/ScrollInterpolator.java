package unnamed;

import android.view.animation.Interpolator;

/**
 * Eases the drag auto-scroll of ItemTouchCallbackHelper: kind 0 starts slowly (t^5) over the
 * time ratio, kind 1 eases out ((t - 1)^5 + 1) over the out-of-bounds ratio.
 */
public final class ScrollInterpolator implements Interpolator {
    public final byte kind;

    public ScrollInterpolator(byte kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float t) {
        if (kind == 0) {
            return t * t * t * t * t;
        }
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}

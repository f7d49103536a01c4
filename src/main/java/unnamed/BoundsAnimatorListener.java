/*
 * Animator listener that only stores a ViewOffsetHolder reference; it overrides none of the
 * adapter's callbacks.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class BoundsAnimatorListener extends AnimatorListenerAdapter {
    private final ViewOffsetHolder mViewBounds;

    public BoundsAnimatorListener(ViewOffsetHolder viewOffsetHolder) {
        mViewBounds = viewOffsetHolder;
    }
}

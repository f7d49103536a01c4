/*
 * Applies a lyric view's new line index and scroll offset only when the animator ends, then
 * invalidates the view so it redraws with those values.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixveza.widget.view.LrcView;

public final class LrcAnimEndListener extends AnimatorListenerAdapter{

    public final LrcView view;
    public final int lineIndex;
    public final float offsetRatio;

    public LrcAnimEndListener(LrcView view, int lineIndex, float offsetRatio) {
        this.view = view;
        this.lineIndex = lineIndex;
        this.offsetRatio = offsetRatio;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int ZERO_VALUE = LrcView.DEFAULT_STYLE;
        // Both fields are set before invalidate, so the redraw sees them together.
        view.currentIndex = lineIndex;
        view.scrollOffset = offsetRatio;
        view.invalidate();
    }
}

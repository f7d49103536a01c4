/*
 * Runs one of three deferred updates on an LrcView, chosen by mode. Mode 0 calls buildEmptyLayout.
 * Mode 1 resets the scroll offset and the current index. Any other mode calls layoutEntries and
 * then redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.ixveza.widget.view.LrcView;

public final class LrcViewTask implements Runnable {
    public final byte mode;
    public final LrcView view;

    public LrcViewTask(LrcView view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        LrcView view = this.view;
        switch (mode) {
            case 0:
                int index = LrcView.DEFAULT_STYLE;
                view.buildEmptyLayout();
                return;
            case 1:
                int index2 = LrcView.DEFAULT_STYLE;
                ValueAnimator animator = view.offsetAnimator;
                // end() makes a running offset animation jump to its final value before the reset
                // below is applied.
                if (animator != null && animator.isRunning()) {
                    view.offsetAnimator.end();
                }
                // The offset is half the view height, for example 400 for an 800-pixel-tall view,
                // and the index goes back to 0.
                view.scrollOffset = ((float) view.getHeight()) / 2.0f;
                view.currentIndex = 0;
                view.invalidate();
                return;
            default:
                int index3 = LrcView.DEFAULT_STYLE;
                view.layoutEntries();
                view.invalidate();
                return;
        }
    }
}

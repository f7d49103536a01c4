/*
 * Supplies edge-specific geometry for sliding a view out of sight: direction 0 means the bottom
 * edge, 1 the left edge and any other value the right edge. getEdge reports the edge code,
 * getHiddenOffset gives the distance that hides the view, and animateTranslation starts the
 * matching translation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideAnimator extends InternalUtils {

    public final byte direction;

    public SlideAnimator(byte direction) {
        this.direction = direction;
    }

    @Override
    public int getEdge() {
        switch (direction) {
            default: return 0; // right edge
            case 0: return 1; // bottom edge
            case 1: return 2; // left edge
        }
    }

    /**
     * Measured size along the axis plus the margin on that edge, e.g. width 200 and rightMargin 16
     * give 216; the view must already be measured or the size is 0.
     */
    @Override
    public int getHiddenOffset(View view, ViewGroup.MarginLayoutParams margins) {
        switch (direction) {
            default: return view.getMeasuredWidth() + margins.rightMargin; // right edge
            case 0: return view.getMeasuredHeight() + margins.bottomMargin; // bottom edge
            case 1: return view.getMeasuredWidth() + margins.leftMargin; // left edge
        }
    }

    @Override
    public ViewPropertyAnimator animateTranslation(View view, int dimension) {
        // The left edge negates the distance, so a positive dimension moves the view left.
        switch (direction) {
            default: return view.animate().translationX(dimension); // right edge
            case 0: return view.animate().translationY(dimension); // bottom edge
            case 1: return view.animate().translationX(-dimension); // left edge
        }
    }
}

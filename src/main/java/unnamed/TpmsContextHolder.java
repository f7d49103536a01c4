package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller of a list kept in step with its tabs: the target item ends at the top of the
 * list, so a tab's section starts at the top.
 */
public final class TpmsContextHolder extends LinearSmoothScroller {
    public TpmsContextHolder(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}

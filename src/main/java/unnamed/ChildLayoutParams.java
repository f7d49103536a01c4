/*
 * Margin layout params that also carry per-child state: a link to a view holder, a reusable hit
 * rectangle and two flags. Each constructor forwards to the MarginLayoutParams constructor that
 * matches its argument.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {

    public ViewHolder viewHolder;

    /**
     * Allocated once per params object, so callers overwrite it in place rather than replace it.
     */
    public final Rect hitRect = new Rect();
    public boolean visibleForLayout = true;
    public boolean pendingInvalidate = false;

    public ChildLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }

    public ChildLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ChildLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ChildLayoutParams(ChildLayoutParams source) {
        // copies only width and height, not the margins
        super((ViewGroup.LayoutParams) source);
    }

}

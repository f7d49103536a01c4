/*
 * Layout params for each child that add row and column indices, weight, wrap-before and wrap-after
 * flags, and gravity on top of width and height.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

// Layout params carrying extra per-child layout state
public final class FlowLayoutParams extends ViewGroup.LayoutParams {
    public int rowIndex;
    public int columnIndex;
    public float weight;
    public boolean wrapBefore;
    public boolean wrapAfter;
    public int gravity;

    public FlowLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * Used when params are inflated from XML attributes; the extra fields keep their default
     * values of zero or false.
     */
    public FlowLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

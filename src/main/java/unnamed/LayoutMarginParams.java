/*
 * Margin layout params that add nothing of their own. Each constructor defers to the matching
 * MarginLayoutParams constructor for sizes, XML attributes or copying.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class LayoutMarginParams extends ViewGroup.MarginLayoutParams {
    public LayoutMarginParams(int i, int i2) {
        super(i, i2);
    }

    public LayoutMarginParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutMarginParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}

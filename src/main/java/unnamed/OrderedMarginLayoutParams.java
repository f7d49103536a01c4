/*
 * Margin layout params with an extra order field, built from any existing LayoutParams by the
 * superclass constructor.
 */
package unnamed;

import android.view.ViewGroup;

public final class OrderedMarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public int order;

    public OrderedMarginLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}

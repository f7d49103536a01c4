/*
 * Adds selected window inset values to a running PaddingState, applies the result as relative
 * padding on the view, then passes the same view, insets and updated state to a delegate and
 * returns the insets unchanged.
 */
package unnamed;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements WindowInsetsListener {
    public final  boolean       applyBottom;
    public final  boolean       applyEnd;
    public final  boolean       applyStart;
    public final  DelegateWrapper  delegate;

    /**
     * applyLeft and applyRight become applyStart and applyEnd, which say which inset value to add,
     * not which side receives it.
     */
    public PaddingInsetsListener(boolean applyBottom, boolean applyLeft, boolean applyRight, DelegateWrapper delegate) {
        this.applyBottom = applyBottom;
        this.applyStart = applyLeft;
        this.applyEnd = applyRight;
        this.delegate = delegate;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, PaddingState paddingState) {
        if (this.applyBottom) {
            paddingState.bottom += windowInsets.Q();
        }
        // In RTL layouts the left and right insets go to the opposite relative sides.
        boolean isRtl = vt0.B(view);
        if (this.applyStart) {
            if (isRtl) {
                paddingState.end += windowInsets.W();
            } else {
                paddingState.start += windowInsets.W();
            }
        }
        if (this.applyEnd) {
            if (isRtl) {
                paddingState.start += windowInsets.E();
            } else {
                paddingState.end += windowInsets.E();
            }
        }
        // Top is never adjusted here, and the delegate sees the state already increased.
        view.setPaddingRelative(paddingState.start, paddingState.top, paddingState.end, paddingState.bottom);
        delegate.onApplyWindowInsets(view, windowInsets, paddingState);
        return windowInsets;
    }
}

/*
 * Animates alpha on the layout's d member from fromAlpha to toAlpha, linearly over interpolated
 * time 0 to 1.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {

    public final SwipeRefreshLayout swipeLayout;
    public final int fromAlpha;
    public final short toAlpha;

    public SwipeRefreshAnimation(SwipeRefreshLayout swipeLayout, int fromAlpha, int toAlpha) {
        this.swipeLayout = swipeLayout;
        this.fromAlpha = fromAlpha;
        this.toAlpha = (short) toAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: fromAlpha 76, toAlpha 255 and time 0.5 give 76 + 179 * 0.5 = 165.5, which the
        // int cast truncates to 165.
        int newAlpha = (int) (fromAlpha + ((toAlpha - fromAlpha) * interpolatedTime));
        swipeLayout.d.setAlpha(newAlpha);
    }
}

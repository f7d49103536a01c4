/*
 * Holds a loading indicator's animation state. setFraction stores the fraction, passes it to the
 * ring state together with a blended color, and asks the drawable to redraw.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;

public final class ProgressAnimator {
    public ObjectAnimator animator;
    public LoadingIndicatorDrawable callback;
    public float fraction;
    public static final AnimatedViewProperty FRACTION_PROPERTY = new AnimatedViewProperty(Float.class, "animationFraction", (byte) 17);
    public static final EasingFunction LINEAR_EASING = new EasingFunction((byte) 1);
    public float offset;
    public IndicatorState ringDrawable;
    public AnimationSpec pattern;
    public ShapeState colorsHolder;
    public int step;

    public final void setFraction(float f) {
        this.fraction = f;
        IndicatorState indicator = this.ringDrawable;
        indicator.fraction = f;
        // Step 1 blends colors[0] into colors[1], and the index wraps: with 3 colors, step 3
        // blends colors[2] into colors[0]. The blend amount is f - (step - 1), clamped to 0..1, so
        // step 2 with f = 1.25 gives 0.25. colors must be non-empty and step at least 1.
        int i = this.step - 1;
        int[] colors = (int[]) this.colorsHolder.colors;
        int length = i % colors.length;
        int length2 = (length + 1) % colors.length;
        indicator.color = ColorEvaluator.evaluate(MathUtils.clamp(f - i, 0.0f, 1.0f), colors[length], colors[length2]);
        Drawable drawable = this.callback;
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }
}

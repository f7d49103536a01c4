/*
 * Adapts a platform WindowInsetsAnimation to InsetsAnimationImpl: fraction, alpha, type mask,
 * duration and setFraction all go straight to the wrapped animation. Static helpers install an
 * InsetsAnimationCallback on a view for a TpmsPageBase and convert an animation's lower and upper
 * bound insets into InsetValues.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsetsAnimation;

public final class InsetsAnimationWrapper extends InsetsAnimationImpl {
    public final WindowInsetsAnimation animation;

    public InsetsAnimationWrapper(WindowInsetsAnimation windowInsetsAnimation) {
        // The overridden accessors read the wrapped animation, not the values passed to the base
        // constructor.
        super(0, null, 0L);
        this.animation = windowInsetsAnimation;
    }

    public static void setAnimationCallback(View view, TpmsPageBase tpmsPageBase) {
        // setWindowInsetsAnimationCallback exists from API 30, so this needs a device at that
        // level.
        view.setWindowInsetsAnimationCallback(new InsetsAnimationCallback(tpmsPageBase));
    }

    public static InsetValues lowerBound(WindowInsetsAnimation.Bounds bounds) {
        return InsetValues.fromPlatform(bounds.getLowerBound());
    }

    public static InsetValues upperBound(WindowInsetsAnimation.Bounds bounds) {
        return InsetValues.fromPlatform(bounds.getUpperBound());
    }

    @Override // unnamed.InsetsAnimationImpl
    public final float getInterpolatedFraction() {
        return this.animation.getInterpolatedFraction();
    }

    @Override // unnamed.InsetsAnimationImpl
    public final float getAlpha() {
        return this.animation.getAlpha();
    }

    @Override // unnamed.InsetsAnimationImpl
    public final int getTypeMask() {
        return this.animation.getTypeMask();
    }

    @Override // unnamed.InsetsAnimationImpl
    public final void setFraction(float f) {
        this.animation.setFraction(f);
    }

    @Override // unnamed.InsetsAnimationImpl
    public final long getDurationMillis() {
        return this.animation.getDurationMillis();
    }
}

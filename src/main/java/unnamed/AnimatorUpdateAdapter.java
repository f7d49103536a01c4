/*
 * Forwards each animation frame's value to the progress view held by the owner's target, so a
 * ValueAnimator can drive a progress indicator.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final AnimationOwner owner;

    public AnimatorUpdateAdapter(AnimationOwner animationOwner, byte b) {
        this.type = b;
        this.owner = animationOwner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Float, so the animator must be built over floats; any
        // other value type throws ClassCastException here.
        switch (this.type) {
            case 0:
                Object animatedValue = valueAnimator.getAnimatedValue();
                ((DialogViewBinder) this.owner.target).progressView.setProgress((Float) animatedValue);
                return;
            default:
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                ((DialogViewBinder) this.owner.target).progressView.setProgress((Float) animatedValue2);
                return;
        }
    }
}

/*
 * Feeds each frame of a float ValueAnimator into an LrcTextAnimator and redraws its view: type 0
 * drives alpha, any other type drives anchorOffset.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ViewValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final byte type;
    public final LrcTextAnimator anim;

    public ViewValueAnimatorListener(LrcTextAnimator anim, byte type) {
		this.type = type;
		this.anim = anim;
	}

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0:
                // The cast needs a float-valued animator; any other value type throws
                // ClassCastException.
                anim.alpha = (Float) animation.getAnimatedValue();
                anim.view.invalidate();
                break;
            default:
                anim.anchorOffset = (Float) animation.getAnimatedValue();
                anim.view.invalidate();
            }
    }
}

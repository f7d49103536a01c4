/*
 * Routes a spinner animation's end and repeat events to its owning SpinnerAnimator, with mode
 * choosing the behaviour. In mode 1, the end event stops the owner and reports completion. In mode
 * 0, each repeat advances the owner's colour frame. Every other mode/event pair only calls the
 * adapter's default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorModeListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final SpinnerAnimator owner;

    public AnimatorModeListener(SpinnerAnimator owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            default:
                super.onAnimationEnd(animation);
                break;

            case 1:
                super.onAnimationEnd(animation);
                SpinnerAnimator that = owner;
                that.stop();
                SpinnerListener listener = that.listener;
                if (listener != null) listener.onSpinnerFinished((ProgressDrawable) that.drawable);
                break;
        }

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (mode) {
            default:
                super.onAnimationRepeat(animation);
                break;

            case 0:
                super.onAnimationRepeat(animation);
                SpinnerAnimator that = owner;
                // Moves frame forward by FRAMES.length and wraps at the colour count. For example,
                // frame 1 with 5 frames and 4 colours gives (1 + 5) % 4 = 2. colors must be
                // non-empty, or the modulo throws ArithmeticException.
                that.frame = (that.frame + SpinnerAnimator.FRAMES.length) % that.spec.colors.length;
                break;
        }
    }
}

/*
 * Forwards each animated float to W on the root view of the WaitDialogController that the owner
 * holds.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final AnimationOwner owner;

    public ValueUpdateListener(AnimationOwner animationOwner, byte b) {
        this.mode = b;
        this.owner = animationOwner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.mode;
        AnimationOwner animationOwner = this.owner;
        switch (b) {
            // Mode 0 calls W without a null check, so rootView must be set; other modes skip the
            // update when it is null.
            case 0:
                // owner.target must be a WaitDialogController and the animator must produce Float
                // values, or the casts throw.
                Object obj = animationOwner.target;
                ((WaitDialogController) obj).rootView.W(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                Object obj2 = animationOwner.target;
                DialogXBaseRelativeLayout dialogXBaseRelativeLayout = ((WaitDialogController) obj2).rootView;
                if (dialogXBaseRelativeLayout != null) {
                    dialogXBaseRelativeLayout.W(((Float) valueAnimator.getAnimatedValue()).floatValue());
                    return;
                }
                return;
        }
    }
}

/*
 * Animator listener that, when the animation ends, hands control back to its FadeController by
 * starting a translation toward targetX.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeOutListener extends AnimatorListenerAdapter {
    public final FadeController owner;
    public final boolean hide;
    public final int targetX;

    public FadeOutListener(FadeController owner, boolean hide, int targetX) {
        this.owner = owner;
        this.hide = hide;
        this.targetX = targetX;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        FadeController overlayController = this.owner;
        // Clearing the offset first makes the follow-up translation start from the view's resting
        // position.
        overlayController.view.setTranslationX(0.0f);
        overlayController.translateTo(0.0f, this.targetX, this.hide);
    }
}

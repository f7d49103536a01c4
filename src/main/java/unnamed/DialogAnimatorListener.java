/*
 * Feeds each animator frame's value, as a Float, to W on the dialog's DialogXBaseRelativeLayout.
 * The mode byte picks whether this happens on every frame or only under a condition.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

public final class DialogAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final AnimationController dialog;

    public DialogAnimatorListener(AnimationController dialog, byte mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.mode;
        AnimationController controller = this.dialog;
        switch (b) {
            case 0:
                ((DialogXBaseRelativeLayout) controller.pair.view).W((Float) valueAnimator.getAnimatedValue());
                return;
            default:
                ConditionPair conditionPair = controller.pair;
                // Any nonzero mode forwards only while the layout exists and the PopupMenuDialog
                // has no anchor view; otherwise the frame is ignored.
                if (((DialogXBaseRelativeLayout) conditionPair.view) != null && ((PopupMenuDialog) conditionPair.popMenu).getAnchorView() == null) {
                    ((DialogXBaseRelativeLayout) conditionPair.view).W((Float) valueAnimator.getAnimatedValue());
                    return;
                }
                return;
        }
    }
}

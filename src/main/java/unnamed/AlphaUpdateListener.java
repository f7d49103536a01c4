/*
 * Animator update listener with two modes, set by which constructor ran. Mode 0 passes each
 * animated Float and a reused float[2] to Checks.computeAlphas, then applies the two slots as the
 * alphas of view1 and view2, skipping null views. Mode 1 hands the animated fraction to a
 * TabIndicatorView, which moves its indicator between view1 and view2.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final View view1;
    public final View view2;
    /**
     * Holds the float[2] buffer in mode 0 and the TabIndicatorView in mode 1. The casts in
     * onAnimationUpdate depend on type matching what is stored here.
     */
    public final Object target;

    public AlphaUpdateListener(ActionMenuView actionMenuView, ActionMenuView actionMenuView2) {
        this.type = (byte) 0;
        this.view1 = actionMenuView;
        this.view2 = actionMenuView2;
        this.target = new float[2];
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                float value = (Float) valueAnimator.getAnimatedValue();
                float[] alphas = (float[]) this.target;
                Checks.computeAlphas(value, alphas);
                View view = this.view1;
                if (view != null) {
                    view.setAlpha(alphas[0]);
                }
                View view2 = this.view2;
                if (view2 != null) {
                    view2.setAlpha(alphas[1]);
                    return;
                }
                return;
            default:
                ((TabIndicatorView) this.target).moveIndicator(this.view1, this.view2, valueAnimator.getAnimatedFraction());
        }
    }

    public AlphaUpdateListener(TabIndicatorView tabIndicatorView, View view, View view2) {
        this.type = (byte) 1;
        this.target = tabIndicatorView;
        this.view1 = view;
        this.view2 = view2;
    }
}

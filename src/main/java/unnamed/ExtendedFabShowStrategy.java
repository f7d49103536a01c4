/*
 * Show strategy for an ExtendedFloatingActionButton: it names the show motion spec, makes the
 * button visible with or without animation, and keeps the running animator in the shared wrapper
 * so a new one cancels the old. It sets the button's e0 to 2 when an animation starts and back to
 * 0 on reset, and isNotShowingOrHidden reads e0 together with the visibility.
 */
package unnamed;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabShowStrategy extends FabMotionStrategy {
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabShowStrategy(ExtendedFloatingActionButton extendedFloatingActionButton, SharedWrapper sharedWrapper) {
        super(extendedFloatingActionButton, sharedWrapper);
        this.fab = extendedFloatingActionButton;
    }

    @Override // unnamed.FabMotionStrategy
    public final int getShowMotionSpecId() {
        return com.ixveza.R.animator.mtrl_extended_fab_show_motion_spec;
    }

    @Override // unnamed.FabMotionStrategy
    public final void startAnimation(Animator animator) {
        // Only one animator is kept; the previous one is cancelled before it is replaced.
        SharedWrapper sharedWrapper = super.shared;
        Animator animator2 = (Animator) sharedWrapper.target;
        if (animator2 != null) {
            animator2.cancel();
        }
        sharedWrapper.target = animator;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        // 0 is View.VISIBLE.
        extendedFloatingActionButton.setVisibility(0);
        extendedFloatingActionButton.e0 = (byte) 2;
    }

    @Override // unnamed.FabMotionStrategy
    public final void showWithoutAnimation() {
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        extendedFloatingActionButton.setVisibility(0);
        extendedFloatingActionButton.setAlpha(1.0f);
        extendedFloatingActionButton.setScaleY(1.0f);
        extendedFloatingActionButton.setScaleX(1.0f);
    }

    @Override // unnamed.FabMotionStrategy
    public final boolean isNotShowingOrHidden() {
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        byte b = extendedFloatingActionButton.e0;
        // Hidden button: true only when e0 is 2. Visible button: true unless e0 is 1, so visible
        // with e0 0 gives true and with e0 1 gives false.
        return extendedFloatingActionButton.getVisibility() != 0 ? b == 2 : b != 1;
    }

    @Override // unnamed.FabMotionStrategy
    public final void resetState() {
        super.shared.target = null;
        this.fab.e0 = (byte) 0;
    }
}

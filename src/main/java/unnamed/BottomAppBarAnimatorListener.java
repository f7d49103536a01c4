/*
 * Runs a bottom app bar's menu update when an animation ends, calling the bar's o method with the
 * stored menu view, offset and hide flag (and false), but only if the animation was not cancelled
 * first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final ActionMenuView menuView;
    public final int offset;
    public final BottomAppBar bar;
    public final boolean hide;
    /**
     * Android's Animator calls onAnimationEnd after onAnimationCancel as well, so this flag is
     * what keeps a cancelled animation from reaching the bar.
     */
    public boolean cancelled;

    public BottomAppBarAnimatorListener(BottomAppBar bar, ActionMenuView menuView, int offset, boolean hide) {
        super();
        this.bar = bar;
        this.menuView = menuView;
        this.offset = offset;
        this.hide = hide;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            bar.o(this.menuView, this.offset, this.hide, false);
        }

    }
}

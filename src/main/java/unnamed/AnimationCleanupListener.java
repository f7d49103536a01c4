/*
 * Animator listener that finishes one item animation for a RecyclerAnimator. It runs in one of two
 * modes, chosen by which constructor built it. Mode 0 restores the view's alpha when the animation
 * ends and drops the holder from pendingRemovals. Mode 1 drops the holder from pendingAdditions,
 * and it resets alpha only when the animation is cancelled. In both modes the listener detaches
 * itself from the ViewPropertyAnimator, reports the holder finished through
 * dispatchAnimationFinished, and then calls dispatchFinishedWhenDone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class AnimationCleanupListener extends AnimatorListenerAdapter {

    /**
     * Either 0 or 1, fixed by the constructor overload. The argument order (animator before view,
     * or view before animator) is the only thing that tells the two constructors apart.
     */
    public final byte kind;

    public final RecyclerAnimator adapter;

    public final ViewHolder holder;

    public final ViewPropertyAnimator animator;

    public final View view;

    public AnimationCleanupListener(RecyclerAnimator itemAnimator, ViewHolder viewHolder, ViewPropertyAnimator viewPropertyAnimator, View view) {
        super();
        this.kind = 0;
        this.adapter = itemAnimator;
        this.holder = viewHolder;
        this.animator = viewPropertyAnimator;
        this.view = view;
    }

    public AnimationCleanupListener(RecyclerAnimator itemAnimator, ViewHolder viewHolder, View view, ViewPropertyAnimator viewPropertyAnimator) {
        super();
        this.kind = 1;
        this.adapter = itemAnimator;
        this.holder = viewHolder;
        this.view = view;
        this.animator = viewPropertyAnimator;
    }

    /**
     * Start does no work in either mode.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                // getClass() here only throws NullPointerException when adapter is null.
                this.adapter.getClass();
                return;
            default:
                this.adapter.getClass();
                return;
        }
    }

    /**
     * Only mode 1 forces the view back to fully opaque on cancel. Mode 0 falls through to the
     * adapter's empty method and restores alpha in onAnimationEnd, which the platform still calls
     * after a cancel.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationCancel(animator);
                return;
            default:
                this.view.setAlpha(1.0f);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // The listener is cleared first because a view keeps one ViewPropertyAnimator.
                // Without this, this instance would also fire for the holder's next animation.
                this.animator.setListener(null);
                this.view.setAlpha(1.0f);
                RecyclerAnimator itemAnimator = this.adapter;
                ViewHolder viewHolder = this.holder;
                itemAnimator.dispatchAnimationFinished(viewHolder);
                // The holder leaves pendingRemovals before dispatchFinishedWhenDone runs, so that
                // call sees the updated collection.
                itemAnimator.pendingRemovals.remove(viewHolder);
                itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                this.animator.setListener(null);
                RecyclerAnimator itemAnimator2 = this.adapter;
                ViewHolder viewHolder2 = this.holder;
                itemAnimator2.dispatchAnimationFinished(viewHolder2);
                // As in mode 0, the holder is removed before dispatchFinishedWhenDone so the call
                // sees it gone.
                itemAnimator2.pendingAdditions.remove(viewHolder2);
                itemAnimator2.dispatchFinishedWhenDone();
                return;
        }
    }
}

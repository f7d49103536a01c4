package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.R;

/** Keeps the overlay view attached to the container's {@link android.view.ViewGroupOverlay} while
 * an animation runs and removes it again when the animation or transition is done. */
public final class TransitionOverlayListener extends AnimatorListenerAdapter
        implements TransitionCallback {

    public final TransitionHost callback;
    public final ViewGroup container;
    public final View overlayView;
    public final View targetView;
    /**
     * Starts true because the overlay is taken to be attached when the listener is built;
     * onTransitionEnd removes it only while this is still true.
     */
    public boolean overlayAttached = true;

    public TransitionOverlayListener(TransitionHost callback, ViewGroup container,
                              View overlayView, View targetView) {
        this.callback = callback;
        this.container = container;
        this.overlayView = overlayView;
        this.targetView = targetView;
    }

    /**
     * Clears the tag before removing the view, so the target never keeps pointing at a detached
     * overlay; afterwards onTransitionEnd does nothing.
     */
    public final void clearOverlay() {
        targetView.setTag(R.id.save_overlay_view, null);
        container.getOverlay().remove(overlayView);
        overlayAttached = false;
    }

    @Override public final void onTransitionStart(unnamed.AnimatedHost animator) {
        // Unregisters this listener from the animator as soon as the transition starts.
        animator.removeListener(this);
    }

    @Override public final void onTransitionEnd(unnamed.AnimatedHost animator) {
        if (overlayAttached) {
            clearOverlay();
        }
    }

    @Override public final void onTransitionCancel(unnamed.AnimatedHost animator) {
        // no-op
    }

    @Override public final void onTransitionPause() {
    }

    @Override public final void onTransitionResume() {
    }

    @Override public final void onTransitionPrepare(unnamed.AnimatedHost animator) {
        // throw null raises NullPointerException, so this callback must never reach this listener.
        throw null;
    }

    @Override public final void onTransitionFinish(unnamed.AnimatedHost animator) {
        // Same as onTransitionPrepare: this callback must never be delivered here.
        throw null;
    }

    /** Clears the overlay when the animation ends while running forward. */
    @Override
    public final void onAnimationEnd(Animator animation, boolean pause) {
        // A true flag leaves the overlay attached; the one-argument overload below always clears.
        if (!pause) {
            clearOverlay();
        }
    }

    /** Clears the overlay when the animation ends. */
    @Override
    public final void onAnimationEnd(Animator animation) {
        clearOverlay();
    }

    /** Detaches the overlay view while the animation is paused. */
    @Override
    public final void onAnimationPause(Animator animator) {
        container.getOverlay().remove(overlayView);
    }

    /** Re-attaches the overlay view if it is detached, or delegates to the host callback
     * otherwise. */
    @Override
    public final void onAnimationResume(Animator animator) {
        View overlayView = this.overlayView;
        // A null parent means onAnimationPause detached it; otherwise the view is still shown and
        // the host is paused instead.
        if (overlayView.getParent() == null) {
            container.getOverlay().add(overlayView);
        } else {
            callback.pause();
        }
    }

    /** If {@code reverse} is true, tag the target with the overlay view and attach it to the
     * container's overlay, then flip the {@code overlayAttached} flag on. */
    @Override
    public final void onAnimationStart(Animator animation, boolean reverse) {
        if (reverse) {
            View targetView = this.targetView;
            View overlayView = this.overlayView;
            // The tag is set before attaching, and clearOverlay resets it to null.
            targetView.setTag(R.id.save_overlay_view, overlayView);
            container.getOverlay().add(overlayView);
            // Re-arms the flag so a later onTransitionEnd removes the view again.
            overlayAttached = true;
        }
    }
}

/*
 * Forwards animation settings to a View's ViewPropertyAnimator while holding the view only through
 * a WeakReference. Each call fetches the view first and does nothing once the view has been
 * collected, so the wrapper itself does not keep the view alive.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {
    public final WeakReference viewRef;

    public ViewAnimatorWrapper(View aAnimator) {
        this.viewRef = new WeakReference(aAnimator);
    }

    public final void setDuration(long duration) {
        View animator = (View) this.viewRef.get();
        if (animator != null) {
            animator.animate().setDuration(duration);
        }

    }

    public final void setAlpha(float v) {
        View animator = (View) this.viewRef.get();
        if (animator != null) {
            animator.animate().alpha(v);
        }

    }

    /**
     * A non-null action is wrapped, together with the view, in an AnimatorActionListener of type
     * 6. Null clears any listener already set on the view's animator.
     */
    public final void setListener(AnimationAction listener1) {
        View animator = (View) this.viewRef.get();
        if (animator != null) {
            if (listener1 != null) {
                animator.animate().setListener(new AnimatorActionListener(listener1, animator, (byte) 6));
            } else {
                animator.animate().setListener(null);
            }
        }

    }

    public final void setTranslationY(float v) {
        View animator = (View) this.viewRef.get();
        if (animator != null) {
            animator.animate().translationY(v);
        }

    }

    /**
     * Stops the view's running property animation, if the view still exists.
     */
    public final void cancelAnimation() {
        View animator = (View) this.viewRef.get();
        if (animator != null) {
            animator.animate().cancel();
        }

    }
}

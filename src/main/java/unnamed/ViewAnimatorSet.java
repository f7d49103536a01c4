/*
 * Starts and cancels a group of per-view animators together, applying shared settings to each one
 * at start. The started flag stops start or cancel from running twice in a row.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class ViewAnimatorSet {
    public final ArrayList animators;
    public ViewAnimationListener listener;
    public Interpolator interpolator;
    public final UpdateListener updateListener;
    public boolean started;
    /**
     * Despite its name, this value is passed to setDuration. Any negative value, including the
     * default -1, leaves each animator's own duration.
     */
    public long startDelay = -1;

    public ViewAnimatorSet() {
        this.updateListener = new UpdateListener(this);
        this.animators = new ArrayList();
    }

    public final void cancel() {
        if (this.started) {
            ArrayList list = this.animators;
            int size = list.size();
            int index = 0;

            while (index < size) {
                Object item = list.get(index);
                index++;
                ((ViewAnimatorWrapper)item).cancelAnimation();
            }

            // started is reset only here, so a cancelled set can be started again.
            this.started = false;
        }
    }

    public final void start() {
        if (!this.started) {
            ArrayList list = this.animators;
            int size = list.size();
            int index = 0;

            while (index < size) {
                Object item = list.get(index);
                index++;
                ViewAnimatorWrapper object = (ViewAnimatorWrapper) item;
                long duration = this.startDelay;

                if (duration >= 0) {
                    object.setDuration(duration);
                }

                // The interpolator goes to the view's own animate() builder, and a view that
                // viewRef no longer yields is skipped.
                Interpolator interpolator = this.interpolator;
                if (interpolator != null) {
                    View view = (View) object.viewRef.get();
                    if (view != null) {
                        view.animate().setInterpolator(interpolator);
                    }
                }

                // All animators share one updateListener, which is attached only when a listener
                // is set.
                if (this.listener != null) {
                    object.setListener(this.updateListener);
                }

                View animatedView = (View) object.viewRef.get();
                if (animatedView != null) {
                    animatedView.animate().start();
                }
            }

            this.started = true;
        }
    }

}

/*
 * Dispatches window-insets animation events down a view tree. Each dispatch method looks up the
 * callback kept in a view's tag, invokes it, then recurses into the children of a ViewGroup. For
 * prepare, end and progress, a callback whose enabled flag is false stops dispatch at that view.
 * Start instead carries that stop down as a flag, so it still visits descendants to store the
 * insets. Progress hands each view's children the insets its own callback returned.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.List;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsAnimationCallbackCompat extends InsetsAnimationBase {
    public static final EasingInterpolator SPRING_EASING = new EasingInterpolator((byte) 0);
    /**
     * The factor 1.5 makes both the acceleration and the deceleration stronger than the default
     * factor of 1.0.
     */
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5f);
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5f);
    /**
     * The first control point's y of 1.1 lets the output rise slightly above 1 before it ends at
     * 1.
     */
    public static final PathInterpolator OVERSHOOT_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);

    public InsetsAnimationCallbackCompat(int durationMillis, Interpolator interpolator, long delayMillis) {
        super(durationMillis, interpolator, delayMillis);
    }

    /**
     * Visits depth-first, parent before children. A callback with enabled false still gets
     * onPrepare itself, but its subtree is skipped.
     */
    public static void dispatchPrepare(View window, RevealState recyclerView, ExtractorOutput2 progressHelper) {
        InsetsCallback callback = getCallback(window);
        if (callback != null) {
            callback.onPrepare(recyclerView, progressHelper);
            if (!callback.enabled) {
                return;
            }
        }
        if (window instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) window;
            for (int i = 0; i < parent.getChildCount(); i++) {
                dispatchPrepare(parent.getChildAt(i), recyclerView, progressHelper);
            }
        }
    }

    /**
     * Uses the same order and cut-off as dispatchPrepare, with onEnd as the call.
     */
    public static void dispatchEnd(View window, RevealState animation) {
        InsetsCallback callback = getCallback(window);
        if (callback != null) {
            callback.onEnd(animation);
            if (!callback.enabled) {
                return;
            }
        }
        if (window instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) window;
            for (int i = 0; i < parent.getChildCount(); i++) {
                dispatchEnd(parent.getChildAt(i), animation);
            }
        }
    }

    /**
     * progressHelper true means an ancestor's callback opted out. Such a view's callback still
     * gets the insets in its service field but no onStart, and once the flag is true it stays true
     * for the whole subtree. Example: with the root enabled and the child disabled, the child gets
     * onStart and the grandchild gets only service set.
     */
    public static void dispatchStart(View window, RevealState recyclerView, WindowInsetsCompat insets, boolean progressHelper) {
        InsetsCallback bottomInset = getCallback(window);
        if (bottomInset != null) {
            bottomInset.service = insets;
            if (!progressHelper) {
                bottomInset.onStart(recyclerView);
                progressHelper = !bottomInset.enabled;
            }
        }
        if (window instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) window;
            for (int i = 0; i < parent.getChildCount(); i++) {
                dispatchStart(parent.getChildAt(i), recyclerView, insets, progressHelper);
            }
        }
    }

    /**
     * With nested callbacks A over B, B receives A's onProgress result instead of the original
     * insets. A view with no callback passes the insets on unchanged.
     */
    public static void dispatchProgress(View window, WindowInsetsCompat insets, List controller) {
        WindowInsetsCompat progressHelper = insets;
        InsetsCallback bottomInset = getCallback(window);
        if (bottomInset != null) {
            progressHelper = bottomInset.onProgress(insets, controller);
            if (!bottomInset.enabled) {
                return;
            }
        }
        if (window instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) window;
            for (int i = 0; i < parent.getChildCount(); i++) {
                dispatchProgress(parent.getChildAt(i), progressHelper, controller);
            }
        }
    }

    /**
     * Returns null when the tag is absent or holds something other than an
     * InsetsAnimationListener2. The dispatch methods then simply go on to the children.
     */
    public static InsetsCallback getCallback(View window) {
        Object anim = window.getTag(com.ixveza.R.id.tag_window_insets_animation_callback);
        if (anim instanceof InsetsAnimationListener2) {
            return ((InsetsAnimationListener2) anim).callback;
        }
        return null;
    }
}

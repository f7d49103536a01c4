/*
 * A window-insets listener that passes insets on to the view and animates the change when insets
 * move after layout. lastInsets holds the previous insets. Each call compares the new insets
 * against it type by type, chooses an interpolator and duration, dispatches the animation start,
 * and posts a runnable that runs the animator. Every path returns the raw insets if the view
 * carries the tag_on_apply_window_listener tag, and otherwise returns the view's own
 * onApplyWindowInsets result.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import com.ixveza.R;

import java.util.Objects;

import java.util.WeakHashMap;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsAnimationListener2 implements View.OnApplyWindowInsetsListener {
    public final TpmsPageBase callback;
    public WindowInsetsCompat lastInsets;

    /**
     * Seeds lastInsets with a copy of the view's current root insets, or null if the view has none
     * yet.
     */
    public InsetsAnimationListener2(View view, TpmsPageBase callback) {
        this.callback = callback;
        WeakHashMap weakHashMap = ViewCompatUtils.sTagMap;
        WindowInsetsCompat rootInsets = ViewUtils.getWindowInsetsCompat(view);
        WindowInsetsCompat insetsCopy;
        if (rootInsets != null) {
            // Copy the current root insets with the builder matching the platform level
            int sdk = Build.VERSION.SDK_INT;
            insetsCopy = (sdk >= 34 ? new InsetsBuilder34(rootInsets)
                    : sdk >= 30 ? new InsetsBuilder30(rootInsets)
                    : sdk >= 29 ? new InsetsBuilder29(rootInsets)
                    : new InsetsBuilder20(rootInsets)).build();
        } else {
            insetsCopy = null;
        }
        this.lastInsets = insetsCopy;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Before the first layout, the insets are only recorded, so nothing animates while the
        // view is still being built.
        if (!view.isLaidOut()) {
            this.lastInsets = WindowInsetsCompat.wrap(view, insets);
            return view.getTag(R.id.tag_on_apply_window_listener) != null ? insets : view.onApplyWindowInsets(insets);
        }
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.wrap(view, insets);
        InsetsState insetsState = insetsCompat.state;
        WindowInsetsCompat storedInsets = lastInsets;
        // If no insets were stored, the view's current insets serve as the starting point.
        if (storedInsets == null) {
            WeakHashMap weakHashMap = ViewCompatUtils.sTagMap;
            storedInsets = ViewUtils.getWindowInsetsCompat(view);
            lastInsets = storedInsets;
        }
        // With still nothing to compare against, the new insets are stored and passed through
        // unanimated.
        if (storedInsets == null) {
            lastInsets = insetsCompat;
            return view.getTag(R.id.tag_on_apply_window_listener) != null ? insets : view.onApplyWindowInsets(insets);
        }

        TpmsPageBase listener = InsetsAnimationCallbackCompat.getCallback(view);
        // When the callback's service already equals the new insets, they pass through and
        // lastInsets is left unchanged.
        if (listener != null && Objects.equals(listener.service, insetsCompat)) {
            return view.getTag(R.id.tag_on_apply_window_listener) != null ? insets : view.onApplyWindowInsets(insets);
        }

        int[] typesIncrease = new int[1];
        int[] typesDecrease = new int[1];
        WindowInsetsCompat previousInsets = lastInsets;
        {
            // Visits the ten type bits 1, 2, 4 up to 512. A type counts as increased if some side
            // grew and none shrank, and as decreased if some side shrank and none grew. Mixed or
            // unchanged types count as neither. For example, a top going from 0 to 24 marks that
            // bit increased.
            for (int type = 1; type <= 512; type <<= 1) {
                InsetValues iNow = insetsState.getValue(type);
                InsetValues iPrev = previousInsets.state.getValue(type);
                boolean becomeVisible = (iNow.left > iPrev.left || iNow.top > iPrev.top || iNow.right > iPrev.right || iNow.bottom > iPrev.bottom);
                boolean becomeInvisible = (iNow.left < iPrev.left || iNow.top < iPrev.top || iNow.right < iPrev.right || iNow.bottom < iPrev.bottom);
                if (becomeVisible != becomeInvisible) {
                    if (becomeVisible) {
                        typesIncrease[0] |= type;
                    } else {
                        typesDecrease[0] |= type;
                    }
                }
            }
        }

        int typesIncreaseMask = typesIncrease[0];
        int typesDecreaseMask = typesDecrease[0];
        int typesChanged = typesIncreaseMask | typesDecreaseMask;
        // Only types that moved in one direction can start an animation, so when none did, the new
        // insets are just recorded.
        if (typesChanged == 0) {
            lastInsets = insetsCompat;
            return view.getTag(R.id.tag_on_apply_window_listener) != null ? insets : view.onApplyWindowInsets(insets);
        }

        WindowInsetsCompat startInsets = lastInsets;
        Interpolator interpolator = null;
        // Bit 8 takes priority: growth first, then shrinkage. After that come bits 1, 2, 4 and 512
        // (0x207), growing then shrinking. If none of these match, the interpolator stays null.
        if ((typesIncreaseMask & 8) != 0) {
            interpolator = InsetsAnimationCallbackCompat.OVERSHOOT_INTERPOLATOR;
        } else if ((typesDecreaseMask & 8) != 0) {
            interpolator = InsetsAnimationCallbackCompat.SPRING_EASING;
        } else if ((typesIncreaseMask & 0x207) != 0) {
            interpolator = InsetsAnimationCallbackCompat.DECELERATE_INTERPOLATOR;
        } else if ((typesDecreaseMask & 0x207) != 0) {
            interpolator = InsetsAnimationCallbackCompat.ACCELERATE_INTERPOLATOR;
        }

        // The duration is 160 ms if bit 8 is among the changed types, and 250 ms otherwise.
        RevealState animationListener = new RevealState(typesChanged, interpolator, (typesChanged & 8) != 0 ? 160L : 250L);
        animationListener.timing.setProgress(0f);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationListener.timing.getDuration());

        // Fetches the combined values of all changed types, both now and before.
        InsetValues iNow = insetsState.getValue(typesChanged);
        InsetValues iPrev = startInsets.state.getValue(typesChanged);

        // Each side's bounds are the smaller and larger of the two values. A bottom moving from 0
        // to 48 gives a lower bound of 0 and an upper bound of 48.
        int left = Math.min(iNow.left, iPrev.left);
        int top = Math.min(iNow.top, iPrev.top);
        int right = Math.min(iNow.right, iPrev.right);
        int bottom = Math.min(iNow.bottom, iPrev.bottom);
        InsetValues lowerBound = InsetValues.of(left, top, right, bottom);

        left = Math.max(iNow.left, iPrev.left);
        top = Math.max(iNow.top, iPrev.top);
        right = Math.max(iNow.right, iPrev.right);
        bottom = Math.max(iNow.bottom, iPrev.bottom);
        InsetValues upperBound = InsetValues.of(left, top, right, bottom);

        ExtractorOutput2 bounds = new ExtractorOutput2((byte) 27, lowerBound, upperBound, false);
        // The start is dispatched at once, while the animator itself only runs when InsetsRunnable
        // is posted to the view.
        InsetsAnimationCallbackCompat.dispatchStart(view, animationListener, insetsCompat, false);
        animator.addUpdateListener(new InsetsAnimationListener(animationListener, insetsCompat, startInsets, typesChanged, view));
        animator.addListener(new AnimatorActionListener(animationListener, view, (byte) 8));
        ViewPoster.post(view, new InsetsRunnable(view, animationListener, bounds, animator));
        // Stores the new insets so the next call compares against them instead of the insets this
        // animation started from.
        lastInsets = insetsCompat;

        return view.getTag(R.id.tag_on_apply_window_listener) != null ? insets : view.onApplyWindowInsets(insets);
    }
}

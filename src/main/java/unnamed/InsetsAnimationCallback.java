/*
 * Bridges the platform's window-insets animation callbacks to a TpmsPageBase host, wrapping each
 * platform animation in a RevealState. obtainCompat creates one state the first time it sees an
 * animation and caches it, so onPrepare, onStart, onProgress and onEnd all hand the host the same
 * object. onEnd then drops that state from the cache. onProgress reuses one list of states,
 * exposed read-only, and copies each animation's fraction into its state before asking the host
 * for the insets to return.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Collections;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final TpmsPageBase host;

    public ArrayList runningAnimations;
    public List unmodifiableAnimations;

    /**
     * Maps each platform animation to its RevealState; an entry lives from the first callback that
     * sees the animation until onEnd.
     */
    public final HashMap animationStates = new HashMap();

    public InsetsAnimationCallback(TpmsPageBase page) {
        // The page's enabled flag picks the dispatch mode: 1 is DISPATCH_MODE_CONTINUE_ON_SUBTREE
        // and 0 is DISPATCH_MODE_STOP.
        super(page.enabled ? 1 : 0);
        this.host = page;
    }

    public RevealState obtainCompat(WindowInsetsAnimation animation) {
        HashMap states = this.animationStates;
        RevealState state = (RevealState) states.get(animation);
        if (state == null) {
            state = new RevealState(0, null, 0L);
            // The wrapper is set only on API 30 and above; onProgress reads it to pass on the
            // fraction.
            if (Build.VERSION.SDK_INT >= 30) {
                state.wrapper = new InsetsAnimationWrapper(animation);
            }
            states.put(animation, state);
        }
        return state;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        TpmsPageBase target = this.host;
        RevealState compat = obtainCompat(animation);
        target.setToolbar(compat);
        // The entry is removed after the host call, so the host still receives the cached state; a
        // later callback for the same animation would build a new one.
        this.animationStates.remove(animation);
    }

    @Override
    public void onPrepare(WindowInsetsAnimation insetsAnimation) {
        TpmsPageBase target = this.host;
        RevealState compat = obtainCompat(insetsAnimation);
        target.setMenu(compat);
    }

    @Override
    public WindowInsets onProgress(WindowInsets platformInsets, List runningAnimations) {
        ArrayList collection = this.runningAnimations;
        if (collection == null) {
            collection = new ArrayList(runningAnimations.size());
            this.runningAnimations = collection;
            // The view shares the list, so the clear-and-refill below shows through it without
            // building a new wrapper each frame.
            this.unmodifiableAnimations = Collections.unmodifiableList(collection);
        } else {
            collection.clear();
        }
        // The loop walks backwards, so the list holds states in reverse platform order: animations
        // [a, b] become [state of b, state of a].
        for (int i = runningAnimations.size() - 1; i >= 0; i--) {
            WindowInsetsAnimation platformAnim = (WindowInsetsAnimation) runningAnimations.get(i);
            RevealState compatAnim = obtainCompat(platformAnim);
            float fraction = platformAnim.getFraction();
            compatAnim.wrapper.setFraction(fraction);
            this.runningAnimations.add(compatAnim);
        }
        WindowInsetsCompat originalInsets = WindowInsetsCompat.I(null, platformInsets);
        TpmsPageBase target = this.host;
        WindowInsetsCompat result = target.onApplyInsets(originalInsets, this.unmodifiableAnimations);
        return result.U();
    }

    @Override
    public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation insetsAnimation, WindowInsetsAnimation.Bounds insetBounds) {
        RevealState compatAnim = obtainCompat(insetsAnimation);
        ExtractorOutput2 originalBounds = new ExtractorOutput2(insetBounds);
        ExtractorOutput2 result = this.host.applyWindowInsets(compatAnim, originalBounds);
        t4.E();
        // The first element of the host's pair becomes the lower bound and the second becomes the
        // upper bound, each converted to platform Insets.
        InsetValues platformBounds = (InsetValues) result.first;
        Insets lowerBounds = platformBounds.toBounds();
        InsetValues upperBounds = (InsetValues) result.second;
        Insets upperBoundsPlatform = upperBounds.toBounds();
        return t4.Q(lowerBounds, upperBoundsPlatform);
    }
}

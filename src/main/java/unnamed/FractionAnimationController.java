/*
 * Drives an endlessly repeating 0-to-1 animation of this object's animationFraction property,
 * resetting its indicator segments before each run. ensureAnimator creates the animator lazily,
 * and prepare, start and cancel share it, with timing taken from the config's scale.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import java.util.ArrayList;

public final class FractionAnimationController extends BaseLauncher {
    public static final AnimatedViewProperty FRACTION_PROPERTY = new AnimatedViewProperty(Float.class, "animationFraction", (byte) 15);
    public ObjectAnimator animator;
    public boolean initialized;
    public float pendingFraction;
    public int phase;
    public final LinearConfig config;
    public final FractionHelper helper;

    public FractionAnimationController(LinearConfig k) {
        super(3);
        this.phase = 1;
        this.config = k;
        this.helper = new FractionHelper((byte) 1);
    }

    @Override
    public final void cancel() {
        // Does nothing before the animator exists.
        Animator current = this.animator;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public final void prepare() {
        this.ensureAnimator();
        // The duration is reapplied here so that a changed scale takes effect: scale 1.5 gives
        // 499.5, which truncates to 499 ms.
        this.animator.setDuration((long) (this.config.scale * 333.0F));
        this.resetItems();
    }

    public final void resetItems() {
        this.initialized = true;
        this.phase = 1;
        // values comes from BaseLauncher and must hold IndicatorSegment items. Each segment is
        // reset to the config's first color and half its gap size.
        ArrayList list = (ArrayList) this.values;
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object item = list.get(i);
            i++;
            IndicatorSegment segment = (IndicatorSegment) item;
            IndicatorStyle style = this.config;
            segment.color = style.colors[0];
            segment.gapSize = style.gapSize / 2;
        }
    }

    public final void ensureAnimator() {
        if (this.animator == null) {
            (this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, new float[]{0.0F, 1.0F})).setDuration((long) (this.config.scale * 333.0F));
            // A null interpolator makes the animator run linearly. A repeat count of -1 is
            // ValueAnimator.INFINITE, so the animation loops until cancel.
            animator.setInterpolator(null);
            animator.setRepeatCount(-1);
            animator.addListener(new AnimatorEndListener(this, (byte) 10));
        }
    }

    @Override
    public final void start() {
        this.ensureAnimator();
        this.resetItems();
        this.animator.start();
    }

}

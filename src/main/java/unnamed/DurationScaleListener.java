/*
 * When the system animator duration scale changes, stores the new value in the owner's scheduler,
 * which must be a FrameScheduler or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final SchedulerHolder owner;

    public DurationScaleListener(SchedulerHolder h) {
        this.owner = h;
    }

    @Override
    public final void onChanged(float scale) {
        FrameScheduler target = (FrameScheduler) owner.scheduler;
        target.durationScale = scale;
    }
}

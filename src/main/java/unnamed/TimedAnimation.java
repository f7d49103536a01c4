/*
 * Drives one keyframe-based view transition inside a MotionLayout. Each update measures the time
 * since the last call with System.nanoTime. Before start it advances progress toward 1, and after
 * start it moves progress back toward 0. The interpolated value goes to the keyframe evaluator,
 * and the host is invalidated while work remains. The constructor registers the animation in the
 * group's state list. On completion the animation adds itself to the group's extra list, except at
 * the forward end when reverse is set.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;

public final class TimedAnimation {
    public final int startDuration;
    public final Interpolator interpolator;
    public final KeyframeEvaluator2 controller;
    public final SubtitleCues group;
    public final int startTagKey;
    public final int endTagKey;
    public final ViewValueMap flags = new ViewValueMap((byte) 1);
    public long lastNanos;
    public float speed;
    public float progress;
    public boolean started = false;
    public boolean reverse = false;
    public final Rect bounds = new Rect();

    public TimedAnimation(SubtitleCues group,
                          KeyframeEvaluator2 controller,
                          int startDuration,
                          int endDuration,
                          int type,
                          Interpolator interpolator,
                          int startKey,
                          int endKey) {
        this.group = group;
        this.controller = controller;
        // The field keeps endDuration, which start() later uses for speed. The startDuration
        // parameter sets only the initial speed below.
        this.startDuration = endDuration;
        this.lastNanos = System.nanoTime();
        // The group's state list is created lazily, so the first animation of a group allocates it
        // and later ones append to it.
        AbstractCollection animations = (ArrayList) group.state;
        if (animations == null) {
            animations = new ArrayList<>();
            group.state = animations;
        }
        animations.add(this);
        this.interpolator = interpolator;
        this.startTagKey = startKey;
        this.endTagKey = endKey;
        // Type 3 sets reverse, which keeps the forward pass from adding itself to group.extra on
        // reaching 1.
        if (type == 3) {
            this.reverse = true;
        }
        // Speed is progress per millisecond. A duration of 250 gives 0.004, so 250 ms of elapsed
        // time moves progress from 0 to 1. A zero duration uses Float.MAX_VALUE so that the next
        // step reaches the clamp at once.
        this.speed = (startDuration == 0) ? Float.MAX_VALUE : 1f / startDuration;
        // Evaluates the first frame immediately.
        this.update();
    }

    public final void update() {
        boolean animate;
        if (started) {
            long now = System.nanoTime();
            long elapsed = (now - this.lastNanos);
            this.lastNanos = now;
            // Nanoseconds times 1e-6 gives milliseconds. With speed 0.004, 16 ms lowers progress
            // by 0.064.
            this.progress = this.progress - (float) (elapsed * 1e-6) * this.speed;

            // Clamps at 0 so the evaluator and the interpolator never see a negative value.
            if (progress < 0f) {
                progress = 0f;
            }

            float p = progress;
            if (interpolator != null) {
                float interpolation = interpolator.getInterpolation(progress);
                p = interpolation;
            }

            View v = controller.view;
            // A true result from the evaluator keeps the host redrawing even after progress has
            // reached its end.
            animate = controller.evaluate(p, now, flags, v);

            // At 0 the start tag is stamped with the current nano time, the end tag is cleared,
            // and the animation is queued in group.extra.
            if (progress <= 0f) {
                if (startTagKey != -1) {
                    controller.view.setTag(startTagKey, System.nanoTime());
                }
                if (endTagKey != -1) {
                    controller.view.setTag(endTagKey, null);
                }
                ((ArrayList) group.extra).add(this);

            }
            // Invalidates the host while progress remains or the evaluator still reports motion.
            if (progress > 0 || animate) {
                ((MotionLayout) group.host).invalidate();
            }
        } else {
            long now = System.nanoTime();
            long elapsed = now - this.lastNanos;
            this.lastNanos = now;
            // The forward pass uses the same per-millisecond step, but increases progress.
            this.progress = this.progress + (float) (elapsed * 1e-6) * this.speed;

            // Clamps at 1. With a zero duration, a single frame lands here.
            if (this.progress >= 1) {
                this.progress = 1f;
            }

            float p = progress;
            if (interpolator != null) {
                float i = interpolator.getInterpolation(progress);
                p = i;
            }

            View v = controller.view;
            animate = controller.evaluate(p, now, flags, v);
            // At 1 the tags are updated the same way as at 0.
            if (progress >= 1.0f) {
                if (startTagKey != -1) {
                    controller.view.setTag(startTagKey, System.nanoTime());
                }
                if (endTagKey != -1) {
                    controller.view.setTag(endTagKey, null);
                }
                if (!reverse) {
                    ((ArrayList) group.extra).add(this);

                }
            }

            if (progress < 1.0f || animate) {
                ((MotionLayout) group.host).invalidate();
            }
        }
    }

    public final void start() {
        // Switches update to the backward branch. speed is recomputed from the stored duration
        // unless that duration is -1, in which case the earlier speed is kept.
        started = true;
        if ((startDuration) != -1) {
            speed = (startDuration == 0) ? Float.MAX_VALUE : 1f / startDuration;
        }
        ((MotionLayout) group.host).invalidate();
        // Resets the clock so that time spent before start is not counted as elapsed.
        lastNanos = System.nanoTime();
    }
}

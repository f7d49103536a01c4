/*
 * Plays an AnimationDrawable's frames by animating its "currentIndex" property with an
 * ObjectAnimator instead of letting the drawable run itself. The constructor copies each frame's
 * duration, in play order, into a FrameTimeInterpolator, and the sum of those durations becomes
 * the animator's duration. start, reverse and cancel forward to that single animator.
 * isAutoReverse reports the flag given at construction.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class AnimationDrawableAnimator extends Logger2 {
    public final ObjectAnimator animator;
    public final boolean autoReverse;

    public AnimationDrawableAnimator(AnimationDrawable animationDrawable, boolean reversed, boolean autoReverse) {
        int numberOfFrames = animationDrawable.getNumberOfFrames();
        // In reverse mode the index runs from the last frame down to 0; for 4 frames that is 3 to
        // 0.
        int firstFrame = reversed ? numberOfFrames - 1 : 0;
        int lastFrame = reversed ? 0 : numberOfFrames - 1;
        int index = 0;
        FrameTimeInterpolator interpolator;
        int globalDu = 0;
        interpolator = new FrameTimeInterpolator();
        int count = animationDrawable.getNumberOfFrames();
        interpolator.frameCount = count;
        int[] array = interpolator.frameTimes;
        // Allocates the duration array only when it is absent or has fewer slots than there are
        // frames.
        if (array == null || array.length < count) {
            array = new int[count];
            interpolator.frameTimes = array;
        }
        // Slot i holds the duration of the i-th frame in play order; when reversed, frames lasting
        // 100, 200 and 300 ms are stored as 300, 200, 100, and the total is 600.
        for (int i3 = 0; i3 < count; i3++) {
            if (reversed) {
                index = (count - i3) - 1;
            } else {
                index = i3;
            }
            globalDu += (array[i3] = animationDrawable.getDuration(index));
        }
        interpolator.totalDuration = globalDu;
        ObjectAnimator ofInt = ObjectAnimator.ofInt(animationDrawable, "currentIndex", new int[]{firstFrame, lastFrame});
        // With auto-cancel, starting this animator cancels any other running ObjectAnimator on the
        // same drawable and property.
        ofInt.setAutoCancel(true);
        ofInt.setDuration(interpolator.totalDuration);
        ofInt.setInterpolator(interpolator);
        this.animator = ofInt;
        this.autoReverse = autoReverse;
    }

    @Override
    public final void reverse() {
        this.animator.reverse();
    }

    @Override
    public final void start() {
        this.animator.start();
    }

    @Override
    public final void cancel() {
        this.animator.cancel();
    }

    @Override
    public final boolean isAutoReverse() {
        return this.autoReverse;
    }
}

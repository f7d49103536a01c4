/*
 * Holds the state of a float animation and launches it once on a background thread. create binds a
 * Handler to the main looper, zeroes the frame and cycle counters and sets a 16 ms frame delay;
 * its first argument becomes minValue and its second maxValue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Interpolator;

public final class AnimationRunner {
    public boolean isStarted;
    public float minValue;
    public float maxValue;
    public int frameDelay;
    public int currentFrame;
    public Handler mHandler;
    public short playMode;
    public int currentCycle;
    public Interpolator interpolator;
    public ValueListener listener;
    public long startTimeMs;

    public static AnimationRunner create(float to, float from) {
        AnimationRunner animation = new AnimationRunner();
        animation.mHandler = new Handler(Looper.getMainLooper());
        animation.isStarted = false;
        animation.currentFrame = 0;
        animation.currentCycle = 0;
        animation.frameDelay = 16;
        animation.minValue = to;
        animation.maxValue = from;
        return animation;
    }

    public final void start() {
        // A second start is ignored, so only one worker thread is launched and startTimeMs keeps
        // its first value.
        if (isStarted) {
            return;
        }
        isStarted = true;
        startTimeMs = System.currentTimeMillis();
        new Thread(new ServiceRunnable(this, (byte) 0x0a)).start();
    }
}

/*
 * Progress source backed by the first keyframe of the given list, which must not be empty. The
 * current and end progress come from that keyframe, and setProgress reports whether a value
 * repeats the last one.
 */
package unnamed;

import java.util.List;

public final class SingleKeyframeProvider implements ProgressSource {

    public final Keyframe keyframe;

    public float lastValue = -1F;

    public SingleKeyframeProvider(List keyframes) {
        this.keyframe = (Keyframe) keyframes.get(0);
    }

    @Override
    public float getCurrentProgress() {
        return keyframe.getStartProgress();
    }

    @Override
    public boolean setProgress(final float newValue) {
        // Returns true for a repeat. Because the value starts at -1, any other first value counts
        // as new.
        if (lastValue == newValue) {
            return true;
        }
        lastValue = newValue;
        return false;
    }

    @Override
    public boolean isInvalidAt(float newValue) {
        return !keyframe.isValid();
    }

    @Override
    public Keyframe getKeyframe() {
        return keyframe;
    }

    @Override
    public float getEndProgress() {
        return keyframe.getEndProgress();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}

/*
 * Tracks which keyframe of a non-empty list covers a progress value. It caches the current
 * keyframe and searches again only when progress leaves that keyframe's range. isInvalidAt moves
 * current when needed. setProgress records the pair of keyframe and fraction, so a repeated call
 * with an unchanged pair returns true.
 */
package unnamed;

import java.util.List;

public final class KeyframeTimeline implements ProgressSource {
    public Keyframe previous;
    public Keyframe current;
    public float lastFraction;
    public final List keyframes;

    public KeyframeTimeline(List list) {
        this.previous = null;
        this.lastFraction = -1;
        this.keyframes = list;
        // keyframeAt compares candidates with current, which is still null here, so no keyframe is
        // skipped in this first search.
        this.current = keyframeAt(0f);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Keyframe getKeyframe() {
        return this.current;
    }

    @Override
    public boolean setProgress(float f) {
        // Returns true only if neither the keyframe nor the fraction changed since the last call.
        // previous starts as null, so the first call returns false.
        if (this.previous == this.current && this.lastFraction == f) {
            return true;
        }
        this.previous = this.current;
        this.lastFraction = f;
        return false;
    }

    @Override
    public boolean isInvalidAt(float f) {
        // Inside the current keyframe's range [start, end), the answer depends only on whether it
        // is static. Outside it, current is replaced and true is returned.
        if (f >= this.current.getStartProgress() && f < this.current.getEndProgress()) {
            return !this.current.isStatic();
        }
        this.current = keyframeAt(f);
        return true;
    }

    public Keyframe keyframeAt(float f) {
        List list = this.keyframes;
        // An empty list throws here. Progress at or after the last keyframe's start always selects
        // it, even past that keyframe's end.
        Keyframe keyframe = (Keyframe) list.get(list.size() - 1);
        if (f >= keyframe.getStartProgress()) {
            return keyframe;
        }
        // The current keyframe is skipped; the first one is the fallback.
        for (int i = this.keyframes.size() - 2; i >= 1; i--) {
            keyframe = (Keyframe) this.keyframes.get(i);
            if (this.current != keyframe && f >= keyframe.getStartProgress() && f < keyframe.getEndProgress()) {
                return keyframe;
            }
        }
        return (Keyframe) this.keyframes.get(0);
    }

    @Override
    public float getCurrentProgress() {
        // Returns the first keyframe's start, not the progress last set.
        return ((Keyframe) this.keyframes.get(0)).getStartProgress();
    }

    @Override
    public float getEndProgress() {
        List list = this.keyframes;
        return ((Keyframe) list.get(list.size() - 1)).getEndProgress();
    }
}

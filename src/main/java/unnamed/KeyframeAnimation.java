/*
 * Base for keyframed animated values. The keyframe source is chosen by list size: empty, single or
 * many. setProgress clamps the progress to the source's range and notifies listeners when the
 * source reports a changed value. getValue either returns the cached value or asks the subclass to
 * interpolate the current keyframe, then caches the result. Start and end progress are each
 * fetched once.
 */
package unnamed;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation {

    public final ArrayList listeners;
    public TaggedHolder2 valueCallback;
    public final ProgressSource keyframes;
    public boolean cacheDisabled;

    public float progress;

    public Object cachedValue;

    /**
     * The value -1 means not yet read; this applies to cachedEnd too.
     */
    public float cachedStart;

    public float cachedEnd;

    public KeyframeAnimation(List list) {
        ProgressSource progressSource;
        ArrayList arrayList = new ArrayList(1);
        this.listeners = arrayList;
        this.cacheDisabled = false;
        this.progress = 0.0f;
        this.cachedValue = null;
        this.cachedStart = -1.0f;
        this.cachedEnd = -1.0f;
        if (list.isEmpty()) {
            progressSource = new AppCore((byte) 8);
        } else if (list.size() == 1) {
            progressSource = new SingleKeyframeProvider(list);
        } else {
            progressSource = new KeyframeTimeline(list);
        }
        this.keyframes = progressSource;
    }

    public Object getValue() {
        // This is the fraction through the current keyframe, forced to 0 when cacheDisabled is
        // set.
        float linearProgress = this.cacheDisabled ? 0.0f : getKeyframeProgress();
        Object obj = this.valueCallback;
        // The cached value is reused only when there is no value callback, the source allows the
        // cache at this progress, and the subclass has no dynamic value.
        if (obj == null && this.keyframes.isCachedValueEnabled(linearProgress) && !hasDynamicValue()) {
            return this.cachedValue;
        }
        ProgressSource progressSource = this.keyframes;
        AnimationKeyframe keyframe = progressSource.getCurrentKeyframe();
        TimeInterpolator timeInterpolator = keyframe.xInterpolator;
        TimeInterpolator timeInterpolator2 = keyframe.yInterpolator;
        // With both split interpolators present, x and y are eased separately and passed along
        // with the raw fraction. Otherwise one eased fraction comes from getLinearProgress.
        if (timeInterpolator != null && timeInterpolator2 != null) {
            obj = getValueSplitDimensions(keyframe, linearProgress, timeInterpolator.getInterpolation(linearProgress), timeInterpolator2.getInterpolation(linearProgress));
        } else {
            obj = getValueInternal(keyframe, getLinearProgress());
        }
        this.cachedValue = obj;
        return obj;
    }

    public abstract Object getValueInternal(AnimationKeyframe keyframe, float f);

    public Object getValueSplitDimensions(AnimationKeyframe keyframe, float f, float f2, float f3) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public boolean hasDynamicValue() {
        return false;
    }

    /**
     * Applies the current keyframe's interpolator to its local fraction. A missing keyframe, a
     * static keyframe or a missing interpolator gives 0.
     */
    public final float getLinearProgress() {
        AnimationKeyframe keyframe;
        TimeInterpolator interpolator;
        keyframe = this.keyframes.getCurrentKeyframe();
        if (keyframe != null) {
            if (!keyframe.isStatic() && (interpolator = keyframe.interpolator) != null) {
                return interpolator.getInterpolation(getKeyframeProgress());
            }
            return 0.0f;
        }
        return 0.0f;
    }

    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((Releasable) this.listeners.get(i)).release();
        }
    }

    public final void setValueCallback(TaggedHolder2 taggedHolder2) {
        TaggedHolder2 taggedHolder22 = this.valueCallback;
        if (taggedHolder22 != null) {
            taggedHolder22.getClass();
        }
        this.valueCallback = taggedHolder2;
    }

    /**
     * Progress is clamped to the range from start to end. For example, with a range of 0.2 to 0.8,
     * 0.1 becomes 0.2, 0.95 becomes 0.8 and 0.5 is kept. An empty source or an unchanged value
     * returns without notifying anyone.
     */
    public void setProgress(float f) {
        ProgressSource progressSource = this.keyframes;
        if (progressSource.isEmpty()) {
            return;
        }
        float f2 = this.cachedStart;
        if (f2 == -1.0f) {
            f2 = progressSource.getStartProgress();
            this.cachedStart = f2;
        }
        if (f < f2) {
            if (f2 == -1.0f) {
                f2 = progressSource.getStartProgress();
                this.cachedStart = f2;
            }
            f = f2;
        } else if (f > getEndProgress()) {
            f = getEndProgress();
        }
        if (f == this.progress) {
            return;
        }
        this.progress = f;
        // Listeners hear of the change only when the source says the value differs at the new
        // progress.
        if (progressSource.isValueChanged(f)) {
            notifyListeners();
        }
    }

    public final float getKeyframeProgress() {
        AnimationKeyframe keyframe;
        if (this.cacheDisabled) {
            return 0.0f;
        }
        keyframe = this.keyframes.getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0.0f;
        }
        // For example, a keyframe spanning 0.2 to 0.6 at progress 0.3 gives (0.3 - 0.2) / 0.4 =
        // 0.25. Static keyframes return 0 before reaching this division.
        return (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public float getEndProgress() {
        float f = this.cachedEnd;
        if (f == -1.0f) {
            float endProgress = this.keyframes.getEndProgress();
            this.cachedEnd = endProgress;
            return endProgress;
        }
        return f;
    }

    public final void addListener(Releasable releasable) {
        this.listeners.add(releasable);
    }
}

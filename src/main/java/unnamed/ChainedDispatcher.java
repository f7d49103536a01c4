/*
 * Creates three float keyframe animations from a TrackConfig2's three sources, adds them to a
 * BaseLayer, and subscribes itself to their updates. update has an empty body, so those
 * notifications change nothing here. Separately, the class keeps a list of Releasable listeners
 * and releases each of them in insertion order when release is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChainedDispatcher
        implements ListUpdater, Releasable {
    public final FloatKeyframeAnimation firstAnimation;
    public final FloatKeyframeAnimation secondAnimation;
    public final FloatKeyframeAnimation thirdAnimation;
    public final boolean enabled;
    public final int capacity;
    /**
     * Raw list that accepts duplicates and nulls. A listener added twice is released twice, and a
     * null entry makes release throw.
     */
    public final ArrayList listeners = new ArrayList<>();

    public ChainedDispatcher(BaseLayer baseLayer, TrackConfig2 trackConfig) {
        this.enabled = trackConfig.enabled;
        this.capacity = trackConfig.capacity;
        this.firstAnimation = trackConfig.sourceA.create();
        this.secondAnimation = trackConfig.sourceB.create();
        this.thirdAnimation = trackConfig.sourceC.create();
        baseLayer.addContent(firstAnimation);
        baseLayer.addContent(secondAnimation);
        baseLayer.addContent(thirdAnimation);
        firstAnimation.addUpdateListener(this);
        secondAnimation.addUpdateListener(this);
        thirdAnimation.addUpdateListener(this);
    }

    public final void addListener(Releasable sb) {
        this.listeners.add(sb);
    }

    @Override
    public final void release() {
        int i = 0;
        while (true) {
            List list = this.listeners;
            // The size is read again on every pass. A listener added by another listener's release
            // call during the loop is therefore released as well.
            if (i < list.size()) {
                ((Releasable) list.get(i)).release();
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final void update(List list, List list1) {
    }
}

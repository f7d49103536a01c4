/*
 * Keeps the ordered playlist of holders and builds a timeline from them. Each holder's R is the
 * index of its first window, which is the sum of the window counts of all holders before it.
 * Insertions and removals shift R for later holders, and createTimeline recomputes every R. While
 * prepared is true, added holders get their child source prepared and recorded in
 * holderToChildInfo, and removed holders are flagged T and released once their E collection is
 * empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ShuffleOrder;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;

public final class PlaylistMediaSources {
    public final MediaSourceFactory mediaSourceFactory;
    public final BandwidthMeter bandwidthMeter;
    public final androidx.media3.exoplayer.A player;
    public final HandlerWrapper handler;
    /**
     * When true, additions prepare child sources and removals release them.
     */
    public boolean prepared;
    public ShuffleOrder shuffleOrder;
    public final AnalyticsCollector analyticsCollector;
    /**
     * Only its emptiness is checked here, and that decides whether a new holder is queued or gets
     * A called at once.
     */
    public final IdentityHashMap enabledHolders;
    public final HashMap holdersByUid;
    public final ArrayList mediaSourceHolders;
    /**
     * Filled by prepareChildSource and emptied by releaseChildSource; it holds each holder's
     * source, refresh listener and event listener.
     */
    public final HashMap holderToChildInfo;
    public final HashSet pendingReleases;

    public PlaylistMediaSources(androidx.media3.exoplayer.A player, AnalyticsCollector analyticsCollector, HandlerWrapper handlerWrapper, MediaSourceFactory mediaSourceFactory, BandwidthMeter bandwidthMeter) {
        this.mediaSourceFactory = mediaSourceFactory;
        this.bandwidthMeter = bandwidthMeter;
        this.player = player;
        this.shuffleOrder = new RandomShuffleOrder();
        this.enabledHolders = new IdentityHashMap();
        this.holdersByUid = new HashMap();
        this.mediaSourceHolders = new ArrayList();
        this.analyticsCollector = analyticsCollector;
        this.handler = handlerWrapper;
        this.holderToChildInfo = new HashMap();
        this.pendingReleases = new HashSet();
    }

    /**
     * Calls A with its caller on each pending holder whose E is empty, then drops that holder from
     * the set; holders with a non-empty E stay queued.
     */
    public final void releaseUnusedHolders() {
        Iterator it = this.pendingReleases.iterator();
        while (it.hasNext()) {
            androidx.media3.exoplayer.S holder = (androidx.media3.exoplayer.S) it.next();
            if (holder.E.isEmpty()) {
                ChildMediaSourceInfo childMediaSourceInfo = (ChildMediaSourceInfo) this.holderToChildInfo.get(holder);
                if (childMediaSourceInfo != null) {
                    childMediaSourceInfo.mediaSource.A(childMediaSourceInfo.caller);
                }
                // Removing through the iterator avoids ConcurrentModificationException during the
                // loop.
                it.remove();
            }
        }
    }

    /**
     * Inserts holders starting at index, which must lie between 0 and the list size. An empty list
     * keeps the current shuffle order but still rebuilds the timeline.
     */
    public final MediaTimeline addMediaSources(int index, ArrayList mediaSources, ShuffleOrder shuffleOrder) {
        if (!mediaSources.isEmpty()) {
            this.shuffleOrder = shuffleOrder;
            for (int i = index; i < mediaSources.size() + index; i++) {
                androidx.media3.exoplayer.S holder = (androidx.media3.exoplayer.S) mediaSources.get(i - index);
                ArrayList arrayList = this.mediaSourceHolders;
                if (i > 0) {
                    androidx.media3.exoplayer.S previous = (androidx.media3.exoplayer.S) arrayList.get(i - 1);
                    // R continues from the previous holder: if that holder has R 3 and 2 windows,
                    // the new holder gets R 5.
                    holder.R = previous.Q.G.timeline.getWindowCount() + previous.R;
                    holder.T = false;
                    holder.E.clear();
                } else {
                    holder.R = 0;
                    holder.T = false;
                    holder.E.clear();
                }
                int windowCount = holder.Q.G.timeline.getWindowCount();
                // Before the insert, the holders from i onward are exactly those that will follow
                // the new holder, so each shifts by its window count: inserting a 2-window holder
                // moves R from 3 to 5.
                for (int j = i; j < arrayList.size(); j++) {
                    ((androidx.media3.exoplayer.S) arrayList.get(j)).R += windowCount;
                }
                arrayList.add(i, holder);
                this.holdersByUid.put(holder.W, holder);
                if (this.prepared) {
                    prepareChildSource(holder);
                    // With no enabled holders, the new holder is queued for release; otherwise A
                    // is called on its source at once.
                    if (this.enabledHolders.isEmpty()) {
                        this.pendingReleases.add(holder);
                    } else {
                        ChildMediaSourceInfo childMediaSourceInfo = (ChildMediaSourceInfo) this.holderToChildInfo.get(holder);
                        if (childMediaSourceInfo != null) {
                            childMediaSourceInfo.mediaSource.A(childMediaSourceInfo.caller);
                        }
                    }
                }
            }
        }
        return createTimeline();
    }

    /**
     * Releases only a holder that has been removed (T set) and has an empty E. The holder must
     * have been prepared, so its info entry exists; P, W and U are then called with its caller and
     * listener.
     */
    public final void releaseChildSource(androidx.media3.exoplayer.S holder) {
        if (holder.T && holder.E.isEmpty()) {
            ChildMediaSourceInfo childMediaSourceInfo = (ChildMediaSourceInfo) this.holderToChildInfo.remove(holder);
            MediaSourceEventListener2 eventListener = childMediaSourceInfo.eventListener;
            MediaSource source = childMediaSourceInfo.mediaSource;
            source.P(childMediaSourceInfo.caller);
            source.W(eventListener);
            source.U(eventListener);
            this.pendingReleases.remove(holder);
        }
    }

    public final void prepareChildSource(androidx.media3.exoplayer.S holder) {
        androidx.media3.exoplayer.source.Q source = holder.Q;
        SourceInfoRefreshListener sourceInfoRefreshListener = new SourceInfoRefreshListener(this);
        MediaSourceEventListener2 mediaSourceEventListener2 = new MediaSourceEventListener2(this, holder);
        ChildMediaSourceInfo childMediaSourceInfo = new ChildMediaSourceInfo(source, sourceInfoRefreshListener, mediaSourceEventListener2);
        this.holderToChildInfo.put(holder, childMediaSourceInfo);
        // A thread with no Looper gets null here, so the main looper is used and the Handler can
        // still be built.
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            myLooper = Looper.getMainLooper();
        }
        source.Q(new Handler(myLooper, null), mediaSourceEventListener2);
        Looper myLooper2 = Looper.myLooper();
        if (myLooper2 == null) {
            myLooper2 = Looper.getMainLooper();
        }
        source.T(new Handler(myLooper2, null), mediaSourceEventListener2);
        // Both listeners are registered before R starts the source, so its first events reach
        // them.
        source.R(sourceInfoRefreshListener, this.mediaSourceFactory, this.bandwidthMeter);
    }

    public final MediaTimeline createTimeline() {
        ArrayList arrayList = this.mediaSourceHolders;
        if (arrayList.isEmpty()) {
            // With no holders, the shared EMPTY timeline is returned.
            return MediaTimeline.EMPTY;
        }
        int firstIndex = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            androidx.media3.exoplayer.S holder = (androidx.media3.exoplayer.S) arrayList.get(i);
            // Running sum of window counts: counts 2, 3, 1 give R values 0, 2, 5.
            holder.R = firstIndex;
            firstIndex += holder.Q.G.timeline.getWindowCount();
        }
        return new androidx.media3.exoplayer.D(arrayList, this.shuffleOrder);
    }

    public final void removeMediaSourceRange(int fromIndex, int toIndex) {
        // Removing from the top down keeps the lower indices valid while earlier items are still
        // to be removed.
        for (int i = toIndex - 1; i >= fromIndex; i--) {
            ArrayList arrayList = this.mediaSourceHolders;
            androidx.media3.exoplayer.S holder = (androidx.media3.exoplayer.S) arrayList.remove(i);
            this.holdersByUid.remove(holder.W);
            // The negated count shifts every later holder's R back by the removed holder's
            // windows.
            int windowCountDelta = -holder.Q.G.timeline.getWindowCount();
            for (int j = i; j < arrayList.size(); j++) {
                ((androidx.media3.exoplayer.S) arrayList.get(j)).R += windowCountDelta;
            }
            // T must be set before the release call, because releaseChildSource acts only on
            // flagged holders.
            holder.T = true;
            if (this.prepared) {
                releaseChildSource(holder);
            }
        }
    }
}

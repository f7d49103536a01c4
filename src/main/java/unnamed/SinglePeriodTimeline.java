/*
 * Describes media made of exactly one window and one period, both starting at 0 and lasting
 * durationUs microseconds. Each index-taking method passes its index to Checks.checkIndex with a
 * count of 1. The period's uid is the shared PERIOD_UID object, which getIndexOfPeriod recognises
 * by reference identity only.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class SinglePeriodTimeline extends Timeline {
    public static final Object PERIOD_UID = new Object();

    static {
        ClipConfigBuilder clipBuilder = new ClipConfigBuilder();
        new DrmConfigBuilder();
        List list = Collections.EMPTY_LIST;
        ItemList emptyItems = ItemLists.EMPTY;
        ArrayItemList subtitles = ArrayItemList.EMPTY;
        LiveConfigSpec liveSpec = new LiveConfigSpec();
        RequestInfo requestInfo = RequestInfo.EMPTY;
        Uri uri = Uri.EMPTY;
        if (uri != null) {
            new MediaItem(uri, null, null, list, subtitles, -9_223_372_036_854_775_807L);
        }
        int unsetIndex = MediaConfig.UNSET_INDEX;
        new ClipConfig(clipBuilder);
        new LiveConfigBuilder(liveSpec);
        MediaInfo metadata = MediaInfo.EMPTY;
    }

    public final long windowDurationUs;
    public final long durationUs;
    public final boolean isSeekable;
    public final MediaConfig mediaItem;
    public final LiveConfigBuilder liveConfiguration;

    public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean hasRealUid, MediaConfig mediaItem) {
        super();
        LiveConfigBuilder liveConfiguration;
        // When the flag is false the window gets no live configuration; when true, the media
        // item's own one is used.
        if (hasRealUid) {
            liveConfiguration = mediaItem.liveConfiguration;
        } else {
            liveConfiguration = null;
        }

        this.windowDurationUs = durationUs;
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
        // A null media item ends in NullPointerException, either here or earlier when the flag is
        // true and its field is read.
        if (mediaItem == null) {
            throw new NullPointerException();
        } else {
            this.mediaItem = mediaItem;
            this.liveConfiguration = liveConfiguration;
        }
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Compared by reference, so only PERIOD_UID itself maps to index 0 and any other object
        // gives -1.
        return PERIOD_UID != uid ? -1 : 0;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        Checks.checkIndex(windowIndex, 1);
        Object windowId = TimelineWindow.DEFAULT_UID;
        LiveConfigBuilder liveConfiguration = this.liveConfiguration;
        long duration = this.durationUs;
        // The window is filled with the media item, seekability and live configuration, with
        // positions 0 through durationUs.
        window.set(this.mediaItem, this.isSeekable, false, liveConfiguration, 0L, duration);
        return window;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        Checks.checkIndex(periodIndex, 1);
        // The period carries PERIOD_UID only when ids are requested, otherwise null, and spans 0
        // to windowDurationUs.
        Object uid = setIds ? PERIOD_UID : null;
        AdState adState = AdState.NONE;
        period.set(null, uid, 0, this.windowDurationUs, 0L, false);
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        Checks.checkIndex(periodIndex, 1);
        return PERIOD_UID;
    }
}

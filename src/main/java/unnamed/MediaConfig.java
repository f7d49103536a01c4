/*
 * Immutable media configuration of an id, a media item, three settings objects and a marker,
 * compared by value. equals and hashCode use the same fields except that the marker is compared
 * but not hashed, which still keeps equal objects hashing alike.
 */
package unnamed;

import java.util.Objects;

import java.util.Collections;
import java.util.List;

public final class MediaConfig {

    public static final int DEFAULT_FLAGS;
    public final String id;
    public final MediaItem mediaItem;
    public final LiveConfig ehConfig;
    public final MetadataInfo mhConfig;
    public final ClippingSettings chConfig;
    public final EmptyMarker marker;

    static {
        DEFAULT_FLAGS = 0;
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        new ConfigBuilder();
        List emptyList = Collections.EMPTY_LIST;
        ItemSequence emptySequence = ItemSequences.EMPTY;
        EntryTable emptyTable = EntryTable.EMPTY;
        LiveConfigBuilder liveConfigBuilder = new LiveConfigBuilder();
        EmptyMarker emptyMarker = EmptyMarker.INSTANCE;
        new ClippingSettings(clippingBuilder);
        new LiveConfig(liveConfigBuilder);
        MetadataInfo emptyMetadata = MetadataInfo.EMPTY;
        ListUtils.ofInts(0, 1, 2, 3, 4);
        ConfigLoader.keyOf(5);
    }

    public MediaConfig(String idIn, ClippingSettings chConfigIn, MediaItem mediaItemIn, LiveConfig ehConfigIn, MetadataInfo mhConfigIn, EmptyMarker markerIn) {
        id = idIn;
        mediaItem = mediaItemIn;
        ehConfig = ehConfigIn;
        mhConfig = mhConfigIn;
        chConfig = chConfigIn;
        marker = markerIn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaConfig)) {
            return false;
        }
        MediaConfig mediaConfig = (MediaConfig) obj;
        if (!Objects.equals(id, mediaConfig.id)) {
            return false;
        }
        if (!chConfig.equals(mediaConfig.chConfig)) {
            return false;
        }
        return Objects.equals(mediaItem, mediaConfig.mediaItem) && ehConfig.equals(mediaConfig.ehConfig) && Objects.equals(mhConfig, mediaConfig.mhConfig) && Objects.equals(marker, mediaConfig.marker);
    }

    @Override
    public final int hashCode() {
        // 31-multiplier chain in the order id, mediaItem (0 when null), ehConfig, chConfig,
        // mhConfig, then one more multiply; id, ehConfig, chConfig and mhConfig must be non-null
        // here.
        int hashCode = ((((((((id.hashCode() * 31) + (mediaItem != null ? mediaItem.hashCode() : 0)) * 31) + ehConfig.hashCode()) * 31) + chConfig.hashCode()) * 31) + mhConfig.hashCode()) * 31;
        // marker is only checked for null and does not affect the hash.
        marker.getClass();
        return hashCode;
    }
}

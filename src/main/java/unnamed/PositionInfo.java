/*
 * Value object for a playback position: item and period indexes with their identifiers, the
 * position and content position in ms, and the ad group and ad indexes. Construction checks that
 * the item and period indexes are not negative. equals and hashCode cover all nine fields.
 * toString adds the content position and ad fields only when adGroupIndex is not -1.
 */
package unnamed;

import java.util.Objects;

public final class PositionInfo {
    public final int periodIndex;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final int mediaItemIndex;
    public final long positionMs;
    public final long contentPositionMs;
    public final Object mediaId;
    public final Object periodUid;
    public final MediaConfig mediaItem;

    public PositionInfo(final Object mediaId, final int mediaItemIndex, final MediaConfig mediaItem, final Object periodUid, final int periodIndex, final long positionMs, final long contentPositionMs, final int adGroupIndex, final int adIndexInAdGroup) {
        // Both indexes are checked for being at least 0 before any field is set.
        Checks.checkArgument(mediaItemIndex >= 0);
        Checks.checkArgument(periodIndex >= 0);
        this.mediaId = mediaId;
        this.mediaItemIndex = mediaItemIndex;
        this.mediaItem = mediaItem;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing the exact class is enough, because the class is final.
        if (o == null || PositionInfo.class != o.getClass()) {
            return false;
        }
        final PositionInfo positionInfo = (PositionInfo)o;
        // The primitive fields are compared first. The object fields use Objects.equals, so two
        // null identifiers count as equal.
        return this.mediaItemIndex == positionInfo.mediaItemIndex && this.periodIndex == positionInfo.periodIndex && this.positionMs == positionInfo.positionMs && this.contentPositionMs == positionInfo.contentPositionMs && this.adGroupIndex == positionInfo.adGroupIndex && this.adIndexInAdGroup == positionInfo.adIndexInAdGroup && Objects.equals(this.mediaItem, positionInfo.mediaItem) && Objects.equals(this.mediaId, positionInfo.mediaId) && Objects.equals(this.periodUid, positionInfo.periodUid);
    }

    @Override
    public final int hashCode() {
        final int mediaItemIndex = this.mediaItemIndex;
        final int periodIndex = this.periodIndex;
        // The long fields are boxed to go into Objects.hash, whose argument order fixes the hash
        // value.
        final Long positionMs = this.positionMs;
        final Long contentPositionMs = this.contentPositionMs;
        final int adGroupIndex = this.adGroupIndex;
        final int adIndexInAdGroup = this.adIndexInAdGroup;
        return Objects.hash(this.mediaId, mediaItemIndex, this.mediaItem, this.periodUid, periodIndex, positionMs, contentPositionMs, adGroupIndex, adIndexInAdGroup);
    }

    @Override
    public final String toString() {
        String s2;
        // For example, index 2, period 0 and position 1500 give "mediaItem=2, period=0, pos=1500".
        final String s = s2 = "mediaItem=" + this.mediaItemIndex + ", period=" + this.periodIndex + ", pos=" + this.positionMs;
        // When adGroupIndex is not -1, the text gains for example ", contentPos=900, adGroup=1,
        // ad=0". At -1 these fields are left out.
        if (this.adGroupIndex != -1) {
            s2 = UiUtils.appendToBuilder(s, ", contentPos=").append(this.contentPositionMs).append(", adGroup=").append(this.adGroupIndex).append(", ad=").append(this.adIndexInAdGroup).toString();
        }
        return s2;
    }

    static {
        // Runs once at class load, before the first instance is built.
        KeyEncoder.encodeAll(0, 1, 2, 3, 4);
        BitConstants.encode(5);
        BitConstants.encode(6);
    }
}

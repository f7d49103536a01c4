/*
 * Ranks a track format by pixel area. supported is 1 when UiUtils.isFourOrThreeWhen accepts the
 * support value with allowExceedCapabilities, else 0, and getKind returns it.
 */
package unnamed;

public final class VideoFormatCandidate extends IndexedEntry implements Comparable {
    public final int supported;
    public final int area;

    public VideoFormatCandidate(int i6, MediaTrackGroup trackGroup, int i10, SelectionParameters parameters, int i11) {
        super(i6, trackGroup, i10);
        this.supported = UiUtils.isFourOrThreeWhen(i11, parameters.allowExceedCapabilities) ? 1 : 0;
        TrackFormat format = this.entry;
        int i12 = format.width;
        int i8;
        // Area is -1 when width or height is unknown (-1), so such formats sort below any known
        // size; 1920 by 1080 gives 2073600.
        this.area = (i12 == -1 || (i8 = format.height) == -1) ? -1 : i12 * i8;
    }

    @Override
    public final int getKind() {
        return this.supported;
    }

    @Override
    public final int compareTo(Object obj) {
        return Integer.compare(this.area, ((VideoFormatCandidate) obj).area);
    }
}

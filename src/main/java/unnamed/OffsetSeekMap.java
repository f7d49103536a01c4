/*
 * Seek map that takes seek points from an inner SeekMap and shifts both returned positions by the
 * source's offset, leaving the times unchanged.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public final class OffsetSeekMap extends DelegatingSeekMap {
    public final SeekOffsetSource source;
    public final SeekMap seekMap;

    public OffsetSeekMap(SeekOffsetSource dataSource, SeekMap seekMap, SeekMap seekMap2) {
        // The superclass gets the first map, while getSeekPoints reads from the second map.
        super(seekMap);
        this.source = dataSource;
        this.seekMap = seekMap2;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        SeekPoints seekPoints = this.seekMap.getSeekPoints(timeUs);
        SeekOffsetSource dataSource = this.source;
        // The offset is read on every call, so later changes to it affect later results. For
        // example, positions 1000 and 5000 with offset 200 become 1200 and 5200.
        long offset = dataSource.offset;
        SeekPoint seekPoint = seekPoints.first;
        SeekPoint seekPoint2 = new SeekPoint(seekPoint.timeUs, seekPoint.position + offset);
        SeekPoint seekPoint3 = seekPoints.second;
        return new SeekPoints(seekPoint2, new SeekPoint(seekPoint3.timeUs, seekPoint3.position + offset));
    }
}

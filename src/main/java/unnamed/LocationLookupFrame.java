/*
 * Holds the values of an ID3 frame with id "MLLT": three reference spacings plus two deviation
 * arrays, with value equality over all five.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.extractor.metadata.id3.Id3Frame;

public final class LocationLookupFrame extends Id3Frame {

    public final int bytesBetweenReference;
    public final int mpegFramesBetweenReference;
    public final int millisecondsBetweenReference;
    public final int[] bytesDeviations;
    public final int[] millisecondsDeviations;

    /**
     * The MPEG frame count comes first, ahead of the byte and millisecond spacings, unlike the
     * field order. The arrays are stored as given, not copied.
     */
    public LocationLookupFrame(int mpegFramesBetweenReference, int bytesBetweenReference, int millisecondsBetweenReference, int[] bytesDeviations, int[] millisecondsDeviations) {
        super("MLLT");
        this.mpegFramesBetweenReference = mpegFramesBetweenReference;
        this.bytesBetweenReference = bytesBetweenReference;
        this.millisecondsBetweenReference = millisecondsBetweenReference;
        this.bytesDeviations = bytesDeviations;
        this.millisecondsDeviations = millisecondsDeviations;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class, so null or any other type is unequal. The arrays are compared
        // by content.
        if (other == null || LocationLookupFrame.class != other.getClass()) {
            return false;
        }
        LocationLookupFrame other2 = (LocationLookupFrame) other;
        return this.mpegFramesBetweenReference == other2.mpegFramesBetweenReference && this.bytesBetweenReference == other2.bytesBetweenReference && this.millisecondsBetweenReference == other2.millisecondsBetweenReference && Arrays.equals(this.bytesDeviations, other2.bytesDeviations) && Arrays.equals(this.millisecondsDeviations, other2.millisecondsDeviations);
    }

    @Override
    public final int hashCode() {
        // Starts from 527 (17 × 31) and folds in the same five values that equals compares. With
        // all counts 0 and both arrays null, the result is 486695567.
        return ((((((((this.mpegFramesBetweenReference + 527) * 31) + this.bytesBetweenReference) * 31) + this.millisecondsBetweenReference) * 31) + Arrays.hashCode(this.bytesDeviations)) * 31) + Arrays.hashCode(this.millisecondsDeviations);
    }
}

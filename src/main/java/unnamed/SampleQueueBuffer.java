/*
 * Extends LayoutDialogContent with a track output and byte 8, adding a size buffer built with 4, a
 * header buffer built with START_CODE, sample counters and end-of-stream and format flags.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;

public final class SampleQueueBuffer extends LayoutDialogContent {
    public final ByteBuf headerBuffer;
    public final ByteBuf sizeBuffer = new ByteBuf(4);
    public int sampleCount;
    public int lastSampleSize;
    public boolean endOfStream;
    public boolean hasFormat;

    public SampleQueueBuffer(TrackOutput output) {
        super(output, (byte) 8);
        this.headerBuffer = new ByteBuf(ArgumentChecks.START_CODE);
    }
}

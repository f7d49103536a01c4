/*
 * Per-stream state that pairs a media3 elementary stream reader with a vw2 timestamp adjuster, a
 * pz1 over a 64-byte array, and three flags that all start false.
 */
package unnamed;

import androidx.media3.extractor.ts.ElementaryStreamReader;

public final class StreamReaderState {
    public final ElementaryStreamReader reader;
    public final pz1 buffer = new pz1(new byte[64], 64);
    public boolean seenEnd = false;
    public boolean seenKeyframe = false;
    public boolean seenStart = false;
    public final vw2 timestampAdjuster;

    public StreamReaderState(ElementaryStreamReader elementaryStreamReader, vw2 timestampAdjuster) {
        this.reader = elementaryStreamReader;
        this.timestampAdjuster = timestampAdjuster;
    }
}

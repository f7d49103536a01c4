/*
 * Fixed holder pairing a ChunkSource with a start offset and an end offset.
 */
package unnamed;

import androidx.media3.exoplayer.source.chunk.ChunkSource;

public final class ByteRange {
    public final long endOffset;
    public final ChunkSource source;
    public final long startOffset;

    public ByteRange(ChunkSource source, long startOffset, long endOffset) {
        this.source = source;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}

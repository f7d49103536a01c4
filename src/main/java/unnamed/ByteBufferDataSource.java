/*
 * Serves random reads of media bytes from one ByteBuffer whose limit is the media size; each read
 * works on a duplicate, so the shared buffer's position never moves.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/** Media held in memory, for MediaExtractor and MediaMetadataRetriever. */
public final class ByteBufferDataSource extends MediaDataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] dest, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        // Reads stop at the limit: with limit 100, position 90 and size 20, ten bytes are copied
        // and 10 is returned.
        int count = Math.min(size, view.remaining());
        view.get(dest, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}

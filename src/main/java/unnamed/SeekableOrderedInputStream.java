/*
 * An input stream that can move to an absolute byte offset. It marks the start when built; to go
 * backwards it resets to that mark and skips forward from zero. The stream must support mark and
 * reset.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableOrderedInputStream extends ByteOrderedInputStream {
    public SeekableOrderedInputStream(InputStream inputStream) {
        super(inputStream);
        if (inputStream.markSupported()) {
            this.stream.mark(Integer.MAX_VALUE);
            return;
        }
        Checks.fail("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        throw null;
    }

    public final void seekTo(long j) throws IOException {
        int i = this.position;
        long j2 = j;
        // For example, from position 100 a seek to 40 resets and skips 40, while a seek to 150
        // skips 50. The distance is cast to int.
        if (i > j) {
            this.position = 0;
            this.stream.reset();
        } else {
            j2 = j - i;
        }
        skipFully((int) j2);
    }

    public SeekableOrderedInputStream(byte[] bArr) {
        super(bArr);
        this.stream.mark(Integer.MAX_VALUE);
    }
}

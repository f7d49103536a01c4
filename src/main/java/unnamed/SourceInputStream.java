/*
 * Exposes a byte source as a java.io.InputStream, choosing the behaviour of each call by the type
 * byte. With type 0 every call works on a Buffer directly. With any other type the source is a
 * RealBufferedSource: its own buffer is served first, and when that buffer is empty it is refilled
 * by calling T on its upstream source with 8192 and the buffer, where a result of -1 means end of
 * stream. On that path each method first checks the closed flag and, if it is set, passes "closed"
 * to AppConfig2.throwIOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Type 0 reads straight from a Buffer, type 1 from a RealBufferedSource.
public final class SourceInputStream extends InputStream {

    /**
     * Selects the branch in every method, but only transferTo treats 1 specially, so a type of 2
     * acts like 1 elsewhere and falls back to the generic copy in transferTo.
     */
    public final byte type;
    /**
     * Cast to Buffer or RealBufferedSource on each call according to type; a source that does not
     * match its type fails with ClassCastException on first use.
     */
    public final SourceBase source;
    public SourceInputStream(SourceBase source, byte type) {
        this.type = type;
        this.source = source;
    }

    private void noop() {
    }

    @Override
    public final int available() {
        byte b = this.type;
        SourceBase sourceRef = this.source;
        switch (b) {
            case 0: {
                // Reports only bytes already buffered, clamped to int range, so a size of
                // 3000000000 gives 2147483647. No refill happens here, so a result of 0 does not
                // mean end of stream.
                return (int) Math.min(((Buffer) sourceRef).size, 2147483647L);
            }
            default: {
                RealBufferedSource bufferedSource = (RealBufferedSource) sourceRef;
                if (!bufferedSource.closed) {
                    Buffer buffer = bufferedSource.buffer;
                    return (int) Math.min(buffer.size, 2147483647L);
                }
                AppConfig2.throwIOException("closed");
                return 0;
            }
        }
    }

    @Override
    public final void close() throws IOException {
        byte b = this.type;
        SourceBase sourceRef = this.source;
        switch (b) {
            case 0: {
                // Closing a type-0 stream leaves the Buffer untouched and still readable.
                break;
            }
            default: {
                ((RealBufferedSource) sourceRef).close();
                break;
            }
        }
    }

    @Override
    public final int read() {
        byte b = this.type;
        SourceBase sourceRef = this.source;
        switch (b) {
            case 0: {
                Buffer buffer = (Buffer) sourceRef;
                // Masking with 0xFF yields 0..255 and keeps -1 free for end of stream, so a stored
                // byte of -2 returns 254.
                return buffer.size > 0 ? buffer.readByte() & 0xFF : -1;
            }
            default: {
                RealBufferedSource bufferedSource = (RealBufferedSource) sourceRef;
                Buffer buffer = bufferedSource.buffer;
                if (!bufferedSource.closed) {
                    // Refills only when the buffer is empty; if the upstream then reports -1,
                    // nothing is left and -1 is returned.
                    if (buffer.size != 0 || bufferedSource.source.T(8192L, buffer) != -1L) {
                        return buffer.readByte() & 0xFF;
                    }
                    return -1;
                }

                AppConfig2.throwIOException("closed");
                return 0;
            }
        }
    }

    @Override
    public final String toString() {
        byte b = this.type;
        SourceBase sourceRef = this.source;
        switch (b) {
            case 0:{
                return sourceRef + ".inputStream()";
            }

            default:{
                return sourceRef + ".inputStream()";
            }
        }
    }

    @Override
    public long transferTo(OutputStream out) throws IOException {
        // Type 1 drains the RealBufferedSource segment by segment straight into out, with no
        // temporary array. Every other type, 0 included, uses the inherited
        // InputStream.transferTo, which loops over read(byte[], int, int).
        int i = this.type;
        switch (i) {
            case 1: {
                ByteSegment s;
                int toCopy;
                RealBufferedSource bufferedSource = (RealBufferedSource) this.source;
                Buffer buffer = bufferedSource.buffer;
                long totalWritten = 0L;
                if (!bufferedSource.closed) {
                    // Each pass writes out everything currently buffered and then the condition
                    // refills; the loop ends once the buffer is empty and the upstream reports -1.
                    while (buffer.size != 0L || bufferedSource.source.T(8192L, buffer) != -1L) {
                        long toSkip = buffer.size;

                        // The whole buffered size is added before writing, so the total counts the
                        // bytes this pass is about to hand to out.
                        totalWritten += toSkip;
                        RangeChecks.checkOffsetAndCount(toSkip, 0L, toSkip);

                        for (s = buffer.head; toSkip > 0L; toSkip -= (long)toCopy) {
                            // Writes at most what is left in the current segment: with 10000 bytes
                            // spread over a full 8192-byte segment and a second one, the first
                            // write is 8192 and the next 1808.
                            toCopy = (int)Math.min(toSkip, (long)(s.limit - s.pos));
                            out.write(s.data, s.pos, toCopy);
                            // Position and size advance only after out.write returns, which keeps
                            // the buffer in step with what out has actually received.
                            s.pos += toCopy;
                            buffer.size -= (long)toCopy;
                            // An exhausted segment is unlinked and passed to
                            // BufferSegmentPool.recycle, and the next segment becomes head.
                            if (s.pos == s.limit) {
                                buffer.head = s.next();
                                BufferSegmentPool.recycle(s);
                                s = buffer.head;
                            }
                        }
                    }

                    return totalWritten;
                }
                AppConfig2.throwIOException("closed");
                return totalWritten;
            } default: {
                return super.transferTo(out);
            }
        }
    }

    @Override
    public final int read(byte[] data, int offset, int byteCount) {
        byte b = this.type;
        SourceBase sourceRef = this.source;
        switch (b) {
            case 0: {
                return ((Buffer) sourceRef).read(data, offset, byteCount);
            }
            default: {
                RealBufferedSource bufferedSource = (RealBufferedSource) sourceRef;
                Buffer buffer = bufferedSource.buffer;
                if (!bufferedSource.closed) {
                    // Arguments are checked before any refill, so an invalid offset or count fails
                    // without pulling data from upstream.
                    RangeChecks.checkOffsetAndCount(data.length, offset, byteCount);
                    // Can return fewer bytes than byteCount, because it reads only what is
                    // buffered after at most one refill. It returns -1 only when the buffer is
                    // empty and the upstream is at end.
                    return buffer.size == 0L && bufferedSource.source.T(8192L, buffer) == -1L ? -1 : buffer.read(data, offset, byteCount);
                }
                AppConfig2.throwIOException("closed");
                return 0;
            }
        }
    }
}

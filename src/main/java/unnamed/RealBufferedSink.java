/*
 * Buffers writes in memory and forwards them to a downstream okio Sink. Each write appends to the
 * buffer and then emits every complete segment, keeping back only the bytes of a partly filled
 * tail segment that the buffer owns. flush pushes everything and flushes downstream, and close
 * pushes what is left and closes downstream. After close, each write, emit and flush call reports
 * "closed" through Preconditions.fail.
 */
package unnamed;

import java.nio.ByteBuffer;
import okio.ByteString;
import okio.BufferedSink;
import okio.Timeout;
import okio.Sink;

public final class RealBufferedSink implements BufferedSink {
    public final Buffer buffer;
    /**
     * Set only by close and never reset.
     */
    public boolean closed;
    public final Sink sink;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
        this.buffer = new Buffer();
    }

    @Override
    public final BufferedSink write(ByteString byteString) {
        if (this.closed) {
            // If Preconditions.fail returns, the write gives back null instead of this sink.
            Preconditions.fail("closed");
            return null;
        } else {
            this.buffer.write(byteString);
            return this.emitCompleteSegments();
        }
    }

    @Override
    public final BufferedSink write(byte[] source) {
        if (this.closed) {
            Preconditions.fail("closed");
            return null;
        } else {
            this.buffer.write(source, source.length);
            return this.emitCompleteSegments();
        }
    }

    @Override
    public final BufferedSink writeUtf8(String string) {
        if (this.closed) {
            Preconditions.fail("closed");
            return null;
        } else {
            this.buffer.writeUtf8(string);
            return this.emitCompleteSegments();
        }
    }

    public final BufferedSink writeShort(int value) {
        if (this.closed) {
            Preconditions.fail("closed");
            return null;
        } else {
            this.buffer.writeShort(value);
            return this.emitCompleteSegments();
        }
    }

    public final BufferedSink writeInt(int value) {
        if (this.closed) {
            Preconditions.fail("closed");
            return null;
        } else {
            this.buffer.writeInt(value);
            return this.emitCompleteSegments();
        }
    }

    public final BufferedSink emitCompleteSegments() {
        if (this.closed) {
            Preconditions.fail("closed");
            return null;
        } else {
            long size = this.buffer.size;

            // An empty buffer emits nothing.
            if (size == 0L) {
                size = 0L;
            } else {
                Segment tail = this.buffer.head;
                tail = tail.prev;
                // Bytes in a writable tail segment that is not yet full are held back.
                if (tail.limit < 8192 && tail.owner) {
                    size -= tail.limit - tail.pos;
                }
            }

            if (size > 0L) {
                this.sink.write(size, this.buffer);
            }
        }
        return this;
    }

    @Override
    public final void write2(long byteCount, Buffer source) {
        if (this.closed) {
            Preconditions.fail("closed");
        } else {
            this.buffer.write(byteCount, source);
            this.emitCompleteSegments();
        }

    }

    @Override
    public final int write(ByteBuffer source) {
        if (this.closed) {
            Preconditions.fail("closed");
            return 0;
        } else {
            // The count is the number of bytes taken from source, returned after emitting.
            int result = this.buffer.write(source);
            this.emitCompleteSegments();
            return result;
        }
    }

    @Override
    public final void flush() {
        if (this.closed) {
            Preconditions.fail("closed");
        } else {
            long buffer = this.buffer.size;
            // Unlike emitCompleteSegments, this also writes a partly filled tail before flushing
            // downstream.
            if (buffer > 0L) {
                this.sink.write(buffer, this.buffer);
            }

            this.sink.flush();
        }

    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final void close() {
        if (!this.closed) {
            // The first failure is kept, the downstream close is attempted even if the final write
            // failed, and closed is set before rethrowing, so a second close does nothing.
            Throwable thrown = null;

            try {
                long size = this.buffer.size;
                if (size > 0L) {
                    this.sink.write(size, this.buffer);
                }
            } catch (Throwable exception) {
                thrown = exception;
            }

            try {
                this.sink.close();
            } catch (Throwable exception) {
                if (thrown == null) {
                    thrown = exception;
                }
            }

            this.closed = true;
            if (thrown != null) {
                // rethrow never returns; the throw statement is there only for the compiler's flow
                // checks.
                throw rethrow(thrown);
            }
        }
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    public final String toString() {
        // For example, "buffer(" followed by the downstream sink's toString and ")".
        return "buffer(" + this.sink + ')';
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

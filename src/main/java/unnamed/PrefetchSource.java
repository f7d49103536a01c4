/*
 * Reads a response body in chunks of at most 8192 bytes and records when it runs out, so the body
 * is completed exactly once.
 */
package unnamed;

public final class PrefetchSource
extends ResponseBodySource {
    public boolean exhausted;

    public PrefetchSource(StreamCodec codec, SourceTimeout sourceTimeout) {
        super(codec, sourceTimeout);
    }

    @Override
    public final long read(long count, BufferSink sink) {
        sink.getClass();
        if (!closed) {
            if (this.exhausted) {
                return -1L;
            }
            // The requested count is ignored. At end of stream, exhausted is set and the body
            // completes with empty trailers, and later reads return -1 at once.
            count = super.read(8192L, sink);
            if (count == -1L) {
                this.exhausted = true;
                this.completeBody(Trailers.EMPTY);
                return -1L;
            }
            return count;
        }
        StateChecks.failIllegalState("closed");
        return 0L;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Closing before exhaustion completes the body as TRUNCATED, and a second close does
        // nothing.
        if (!this.exhausted) {
            this.completeBody(StreamCodec.TRUNCATED);
        }
        this.closed = true;
    }
}

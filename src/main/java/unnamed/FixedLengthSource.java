package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import okio.ForwardingSource;

/**
 * Reads exactly length bytes, then reports completion.
 */
public final class FixedLengthSource extends ForwardingSource {
    public final SourceOption option;
    public long bytesRemaining;

    public FixedLengthSource(SourceOption option, SourceTimeout source, long length) {
        super(option, source);
        this.option = option;
        bytesRemaining = length;
        // A zero-length body completes at once, so read returns -1 without touching the source.
        if (bytesRemaining == 0) {
            complete(HeaderBlock.EMPTY);
        }
    }

    @Override
    public final long read(long byteCount, BufferSink sink) {
        if (closed) {
            Preconditions.illegalState("closed");
            return 0;
        }
        if (bytesRemaining == 0) return -1;

        // Each read is capped at the requested count, the bytes left and 8192. With 10000 left, the
        // first read takes at most 8192.
        long read = super.read(Math.min(byteCount, Math.min(bytesRemaining, 8192)), sink);
        // On an early end, the connection is marked failed and completion reported as truncated
        // before the ProtocolException is thrown.
        if (read == -1) {
            option.connection.markFailed();
            ProtocolException e = new ProtocolException("unexpected end of stream");
            complete(SourceOption.TRUNCATED);
            throw sneakyThrow(e);
        }

        bytesRemaining -= read;
        if (bytesRemaining == 0) {
            complete(HeaderBlock.EMPTY);
        }
        return read;
    }

    @Override
    public final void close() {
        if (closed) return;
        // Closing with bytes left tries to discard them within a limit of 100.
        if (bytesRemaining != 0) {
            boolean discarded = false;
            try {
                // discard() may throw an IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                discarded = IoUtils.discard(this, 100);
            } catch (IOException e) {
            }
            if (!discarded) {
                option.connection.markFailed(); // The rest of the body could not be discarded.
                complete(SourceOption.TRUNCATED);
            }
        }
        closed = true;
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

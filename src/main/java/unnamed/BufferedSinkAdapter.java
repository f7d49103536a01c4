/*
 * Forwards writes and flushes to the buffered sink held by the source option, and rejects writes
 * once closed. Closing flushes, detaches the timeout so its old delegate no longer governs
 * callers, and moves the source to state 3.
 */
package unnamed;

import androidx.media3.datasource.DataSink;

// Sink wrapper that writes through to the source's buffered sink.
public final class BufferedSinkAdapter implements DataSink {
    public final SourceOption source;
    public boolean closed;
    public final DelegatingTimeout timeout;

    public BufferedSinkAdapter(SourceOption sourceOption) {
        source = sourceOption;
        // Wraps the underlying sink's timeout in a delegating timeout so that close can later swap
        // the delegate out.
        timeout = new DelegatingTimeout(((BufferedDataSink)sourceOption.sinkHolder.bufferedSink).sink.getTimeout());
    }

    @Override
    public final PoolableObject getTimeout() {
        return timeout;
    }

    @Override
    public final void write2(long value, BufferSink buffer) {
        if (closed) {
            StateChecks.fail("closed");
        } else {
            // The count is checked against the buffer's size before anything is handed to the
            // underlying sink.
            ByteChecks.checkOffsetAndCount(buffer.size, 0L, value);
            ((BufferedDataSink)source.sinkHolder.bufferedSink).write2(value, buffer);
        }
    }

    @Override
    public final void close() {
        if (!closed) {
            closed = true;
            ((BufferedDataSink)source.sinkHolder.bufferedSink).flush();
            // 用空实现替换委托，使后续调用不再生效
            PoolableObject previous = timeout.delegate;
            // The delegate is replaced with NONE before the old one's deadline and timeout are
            // cleared, so anyone holding this timeout sees NONE from then on.
            timeout.delegate = PoolableObject.NONE;
            previous.clearDeadline();
            previous.clearTimeout();
            // State 3 is set only after the flush and the timeout detach have finished.
            source.state = 3;
        }
    }

    @Override
    public final void flush() {
        if (!closed) {
            ((BufferedDataSink)source.sinkHolder.bufferedSink).flush();
        }
    }
}

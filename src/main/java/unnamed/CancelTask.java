/*
 * Cancels one stream on a connection when getValue runs: it skips the given number of bytes from
 * the sink, sends a CANCEL reset for the stream id, then drops the id from the connection's
 * pending requests. An IOException from the skip or the reset is swallowed and leaves the id in
 * the pending map. Either way the shared DialogStyle.INSTANCE is returned.
 */
package unnamed;

import java.io.IOException;

public final class CancelTask implements ValueProvider3 {
    public final StreamConnection loader;
    public final int taskId;
    public final BufferSink stream;
    public final int requestId;

    public CancelTask(StreamConnection loader, int taskId, BufferSink stream, int requestId, boolean newStreamAllowed) {
        this.loader = loader;
        this.taskId = taskId;
        this.stream = stream;
        this.requestId = requestId;
    }

    @Override
    public Object getValue() {
        StreamConnection connection = loader;
        int streamId = taskId;
        BufferSink sink = stream;
        int count = requestId;
        try {
            if (false) {
                throw (IOException) null;
            }
            connection.observer.getClass();
            sink.skip(count);
            connection.writer.resetStream(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.pendingRequests.remove(streamId);
            }
        } catch (IOException ignored) {
        }
        return DialogStyle.INSTANCE;
    }
}

/*
 * Declares a session contract: open or measure a StreamResponse, write a StreamRequest or create a
 * sized sink for it, prepare a response builder, and flush, cancel or release.
 */
package unnamed;

import java.io.IOException;

public interface MediaStreamSession {
    ByteSource2 openSource(StreamResponse response);

    ConfigProvider getConfigProvider();

    SessionController getController();

    ByteSink createSink(StreamRequest request, long contentLength);

    void release();

    boolean isReady();

    long length(StreamResponse response);

    void flush();

    void write(StreamRequest request) throws IOException;

    StreamResponseBuilder prepare(boolean flag);

    void cancel();
}

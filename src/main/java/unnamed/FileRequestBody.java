/*
 * Streams a file as an OkHttp request body: the content type is given, the length is the file's
 * size when asked, and writeTo copies the file into the sink in reads of at most 8192 bytes.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class FileRequestBody extends RequestBody {
    public final MediaType mediaType;
    public final File file;

    public FileRequestBody(MediaType mediaType, File file) {
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final long contentLength() {
        return this.file.length();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        File file = this.file;
        Source source = Okio.source(new FileInputStream(file));
        try {
            // Each read fills the sink's buffer; emitCompleteSegments passes full segments on,
            // leaving any partial tail for the caller to flush.
            while (source.read(sink.getBuffer(), 8192L) != -1L) {
                sink.emitCompleteSegments();
            }
        } catch (Throwable th) {
            // On failure the source is closed, any close error is attached as suppressed, and the
            // original error is rethrown.
            try {
                throw th;
            } finally {
                try {
                    source.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
        }
        source.close();
    }
}

package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import okhttp3.RequestBody;

public final class FileRequestBody extends RequestBody {
    public final BodyMediaType mediaType;
    public final File file;

    public FileRequestBody(BodyMediaType mediaType, File file) {
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    public final BodyMediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final long contentLength() {
        // File.length() returns 0 for a missing file, and the value is read again on each call.
        return this.file.length();
    }

    @Override
    public final void writeTo(RealBufferedSink sink) throws IOException {
        File file = this.file;
        // FileInputStream throws before the try block if the file cannot be opened, so there is
        // nothing to close in that case.
        StreamSource source = new StreamSource(new FileInputStream(file), PoolableObject.NONE);
        try {
            // Reads up to 8192 bytes per pass and emits complete segments each time, so the buffer
            // does not grow with the file size.
            while (source.read(8192L, sink.buffer) != -1L) {
                sink.emitCompleteSegments();
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                try {
                    source.close();
                } catch (Throwable th2) {
                    // A failure while closing is attached to the original error, which is still
                    // the one thrown.
                    ErrorUtils.addSuppressed(th, th2);
                }
            }
        }
        source.close();
    }
}

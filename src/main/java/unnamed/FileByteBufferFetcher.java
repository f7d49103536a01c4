/*
 * Fetcher that either reads a File fully into a ByteBuffer (mode 0) or hands its source object
 * back unchanged. The result reaches the caller only through the callback. Nothing is left open
 * afterward, so cancel and release have no work to do.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileByteBufferFetcher implements LoadedTypeface
{
    public final byte mode;
    public final Object source;

    public FileByteBufferFetcher(final Object source, final byte mode) {
        this.mode = mode;
        this.source = source;
    }

    private final void noOpCleanup() {}

    private final void noOpCancel() {}

    private final void noOpFileCleanup() {}

    private final void noOpFileCancel() {}

    @Override
    public final void cancel() {
    }

    @Override
    public final Class getDataType() {
        switch (this.mode) {
            default: {
                // The reported type is the runtime class of whatever source was given.
                return this.source.getClass();
            }
            case 0: {
                return ByteBuffer.class;
            }
        }
    }

    @Override
    public final void fetch(final TaskPriority taskPriority, final FetchCallback callback) {
        switch (this.mode) {
            default: {
                callback.onReady(this.source);
                return;
            }
            case 0: {
                try {
                    // The file is read synchronously inside fetch; an IOException goes to onFailed
                    // and onReady is not called.
                    callback.onReady(FileBuffers.readFile((File)this.source));
                }
                catch (IOException ex) {
                    Log.isLoggable("ByteBufferFileLoader", 3);
                    callback.onFailed(ex);
                }
                return;
            }
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getSourceKind() {
        switch (this.mode) {
            default: {
                return 1;
            }
            case 0: {
                return 1;
            }
        }
    }
}

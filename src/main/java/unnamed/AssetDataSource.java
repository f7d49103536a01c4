/*
 * Reads an Android asset as a data source. open maps the URI path to an asset name, skips to the
 * requested position and fixes how many bytes may be read; read hands out bytes within that limit;
 * close releases the stream. The base class is told of each stage through transferInitializing,
 * transferStarted, bytesTransferred and transferEnded. The opened flag makes close report the end
 * only after a completed open. Failures are raised as TaggedException carrying a numeric code.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends TransferDataSource {
    public InputStream inputStream;
    /**
     * A value of -1 means the length is unknown and reads run to the end of the stream; 0 makes
     * read return -1.
     */
    public long bytesRemaining;
    public Uri uri;
    public final AssetManager assets;
    public boolean opened;

    public AssetDataSource(Context context) {
        super(false);
        this.assets = context.getAssets();
    }

    @Override
    public final long open(MediaSource2 dataSpec) {
        long available;
        try {
            Uri uri = dataSpec.uri;
            long position = dataSpec.position;
            this.uri = uri;
            String path = uri.getPath();
            path.getClass();
            // For example, "/android_asset/music/a.mp3" becomes "music/a.mp3", and "/a.mp3"
            // becomes "a.mp3"; 15 is the length of "/android_asset/".
            if (path.startsWith("/android_asset/")) {
                path = path.substring(15);
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            transferInitializing(dataSpec);
            InputStream open = this.assets.open(path, 1);
            this.inputStream = open;
            // A short skip means the asset ends before the requested position. This is reported
            // with its own code instead of being read as empty.
            if (open.skip(position) < position) {
                throw new TaggedException(null, 2008);
            }
            long length = dataSpec.length;
            if (length != -1) {
                this.bytesRemaining = length;
            } else {
                // With no requested length, the limit comes from available(). Integer.MAX_VALUE is
                // treated as unknown and stored as -1.
                available = this.inputStream.available();
                this.bytesRemaining = available;
                if (available == 2147483647L) {
                    this.bytesRemaining = -1L;
                }
            }
            this.opened = true;
            transferStarted(dataSpec);
            return this.bytesRemaining;
        } catch (TaggedException e) {
            // open declares no checked exception, so sneakyThrow rethrows. The IOException branch
            // uses separate codes for a missing asset and for other I/O failures.
            throw sneakyThrow(e);
        } catch (IOException e) {
            throw sneakyThrow(new TaggedException(e, e instanceof FileNotFoundException ? 2005 : 2000));
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void close() throws TaggedException {
        // The finally block clears the stream and reports the end even when close throws.
        this.uri = null;
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new TaggedException(e, 2000);
        } finally {
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws TaggedException {
        if (length == 0) {
            return 0;
        }
        // At a known end, -1 is returned without touching the stream.
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        int read;
        try {
            if (remaining != -1) {
                // For example, with 100 bytes left and 4096 requested, at most 100 are read.
                length = (int) Math.min(remaining, length);
            }
            InputStream stream = this.inputStream;
            String info = MediaUtil.deviceInfo;
            read = stream.read(buffer, offset, length);
        } catch (IOException e) {
            throw new TaggedException(e, 2000);
        }
        // An early end of stream returns -1 and leaves bytesRemaining as it was.
        if (read == -1) {
            return -1;
        }
        long remainingAfterRead = this.bytesRemaining;
        if (remainingAfterRead != -1) {
            this.bytesRemaining = remainingAfterRead - read;
        }
        bytesTransferred(read);
        return read;
    }

    // Rethrows a checked exception from a method that does not declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
